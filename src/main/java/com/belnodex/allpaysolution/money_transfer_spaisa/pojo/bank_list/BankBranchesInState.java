/*
 * Holds a Gson-mapped reply listing BankStateList entries, together with a status string and an
 * error value. The keys "BankStateList", "status" and "error_msg" map onto the fields, and the
 * accessors just read or replace them.
 */
package com.belnodex.allpaysolution.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BankBranchesInState {
    @SerializedName("BankStateList")
    @Expose
    private List<BankStateList> bankStateList = new ArrayList<BankStateList>();
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("error_msg")
    @Expose
    private Object errorMsg;

    /**
     * 
     * @return
     *     The bankStateList
     */
    public List<BankStateList> getBankStateList() {
        return bankStateList;
    }

    /**
     * 
     * @param bankStateList
     *     The BankStateList
     */
    public void setBankStateList(List<BankStateList> bankStateList) {
        this.bankStateList = bankStateList;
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
