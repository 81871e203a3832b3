/*
 * Maps a reply listing the cities of a state, plus a status string and an error value, from the
 * keys "BankCityList", "status" and "error_msg". The list is what callers iterate, and status and
 * errorMsg carry the outcome.
 */
package com.belnodex.allpaysolution.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BankCityByStateList {
    @SerializedName("BankCityList")
    @Expose
    private List<BankCityList> bankCityList = new ArrayList<BankCityList>();
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("error_msg")
    @Expose
    private Object errorMsg;

    /**
     * 
     * @return
     *     The bankCityList
     */
    public List<BankCityList> getBankCityList() {
        return bankCityList;
    }

    /**
     * 
     * @param bankCityList
     *     The BankCityList
     */
    public void setBankCityList(List<BankCityList> bankCityList) {
        this.bankCityList = bankCityList;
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
