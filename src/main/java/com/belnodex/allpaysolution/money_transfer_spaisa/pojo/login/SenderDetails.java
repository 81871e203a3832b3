/*
 * Is the Gson shape of an answer carrying a sender's details: a status and remarks plus two nested
 * lists, the beneficiaries and the transfer history rows. Either list is null, not empty, when its
 * key is missing from the JSON, so callers must check before iterating.
 */
package com.belnodex.allpaysolution.money_transfer_spaisa.pojo.login;

import com.belnodex.allpaysolution.money_transfer_spaisa.pojo.history.TransDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SenderDetails {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Beneficiary")
    @Expose
    private List<Beneficiary> beneficiary;
    @SerializedName("TransDetail")
    @Expose
    private List<TransDetail> transDetail;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<Beneficiary> getBeneficiary() {
        return beneficiary;
    }

    public List<TransDetail> getTransDetail() {
        return transDetail;
    }
}
