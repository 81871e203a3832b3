/*
 * Carries one money-transfer history row as Gson reads it from the server's JSON. Each field is
 * filled from the key in its SerializedName and stays null when that key is absent. Every value,
 * amount and date time included, is kept as a String, so callers parse or format them.
 * Serializable lets a row be put into an Intent or Bundle.
 */
package com.belnodex.allpaysolution.money_transfer_spaisa.pojo.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("MrTransId")
    @Expose
    private String mrTransId;
    @SerializedName("AgentTransId")
    @Expose
    private String agentTransId;
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("TransDateTime")
    @Expose
    private String transDateTime;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("BenefAccNo")
    @Expose
    private String benefAccNo;
    @SerializedName("Reinitiate")
    @Expose
    private String reinitiate;

    public String getMrTransId() {
        return mrTransId;
    }

    public String getAgentTransId() {
        return agentTransId;
    }

    public String getAmount() {
        return amount;
    }

    public String getTransDateTime() {
        return transDateTime;
    }

    public String getStatus() {
        return status;
    }

    public String getBenefAccNo() {
        return benefAccNo;
    }

    public String getReinitiate() {
        return reinitiate;
    }
}
