/*
 * One recharge-history row as Gson reads it: id, amount, RechargeDate, the Number value, status,
 * operator id and an image reference, all as Strings. Nothing is parsed here, so amount and date
 * text arrive exactly as the server sent them. Any missing key leaves its getter returning null.
 */
package com.belnodex.allpaysolution.pojo.recharge_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransHistoryData {

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("RechargeDate")
    @Expose
    private String rechargeDate;
    @SerializedName("Number")
    @Expose
    private String number;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("OptID")
    @Expose
    private String optID;
    @SerializedName("Image")
    @Expose
    private String image;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getRechargeDate() {
        return rechargeDate;
    }

    public String getNumber() {
        return number;
    }

    public String getStatus() {
        return status;
    }

    public String getOptID() {
        return optID;
    }

    public String getImage() {
        return image;
    }
}
