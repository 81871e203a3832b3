/*
 * Holds one Gson-mapped reply that carries a list of bank branches, a status string and an error
 * value. The JSON keys "BankBranchList", "status" and "error_msg" fill the three fields through
 * @SerializedName, and the getters and setters only read or replace them.
 */
package com.belnodex.allpaysolution.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BankBranchByCityList {
    @SerializedName("BankBranchList")
    @Expose
    private List<BankBranchList> bankBranchList = new ArrayList<BankBranchList>();
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("error_msg")
    @Expose
    private Object errorMsg;

    /**
     * 
     * @return
     *     The bankBranchList
     */
    public List<BankBranchList> getBankBranchList() {
        return bankBranchList;
    }

    /**
     * 
     * @param bankBranchList
     *     The BankBranchList
     */
    public void setBankBranchList(List<BankBranchList> bankBranchList) {
        this.bankBranchList = bankBranchList;
    }

    /**
     * 
     * @return
     *     The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The errorMsg
     */
    public Object getErrorMsg() {
        return errorMsg;
    }

    /**
     * 
     * @param errorMsg
     *     The error_msg
     */
    public void setErrorMsg(Object errorMsg) {
        this.errorMsg = errorMsg;
    }

}
