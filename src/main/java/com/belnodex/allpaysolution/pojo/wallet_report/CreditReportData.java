/*
 * One row of a wallet credit report: amount, payment date and mode, the DrUsername and CrUsername
 * values, opening and closing balances, and remarks. Unlike BillingData, the balances here are
 * Strings, so they keep the server's formatting and need parsing before any sum or comparison. Any
 * absent key gives null.
 */
package com.belnodex.allpaysolution.pojo.wallet_report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditReportData {

    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("PaymentDate")
    @Expose
    private String paymentDate;
    @SerializedName("Paymentmode")
    @Expose
    private String paymentmode;
    @SerializedName("DrUsername")
    @Expose
    private String drUsername;
    @SerializedName("CrUsername")
    @Expose
    private String crUsername;
    @SerializedName("OpeningBalance")
    @Expose
    private String openingBalance;
    @SerializedName("ClosingBalance")
    @Expose
    private String closingBalance;
    @SerializedName("Remarks")
    @Expose
    private String remarks;

    public String getAmount() {
        return amount;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getPaymentmode() {
        return paymentmode;
    }

    public String getDrUsername() {
        return drUsername;
    }

    public String getCrUsername() {
        return crUsername;
    }

    public String getOpeningBalance() {
        return openingBalance;
    }

    public String getClosingBalance() {
        return closingBalance;
    }

    public String getRemarks() {
        return remarks;
    }
}
