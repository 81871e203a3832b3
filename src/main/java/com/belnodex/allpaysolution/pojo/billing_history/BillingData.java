/*
 * One billing-history row read by Gson: id, amount, date, the CrDrType value and transaction type
 * as Strings, with the balances before and after as Double. Because the balances are boxed, a
 * missing or null key leaves them null, and unboxing that into a double throws. The amount stays
 * text and needs parsing for arithmetic.
 */
package com.belnodex.allpaysolution.pojo.billing_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillingData {

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("CrDrType")
    @Expose
    private String crDrType;
    @SerializedName("OldBalance")
    @Expose
    private Double oldBalance;
    @SerializedName("NewBalance")
    @Expose
    private Double newBalance;
    @SerializedName("TransType")
    @Expose
    private String transType;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getCrDrType() {
        return crDrType;
    }

    public Double getOldBalance() {
        return oldBalance;
    }

    public Double getNewBalance() {
        return newBalance;
    }

    public String getTransType() {
        return transType;
    }
}
