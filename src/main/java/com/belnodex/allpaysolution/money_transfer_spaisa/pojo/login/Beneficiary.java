/*
 * Holds one beneficiary account (code, name, account number, IFSC) as Gson reads it from a sender
 * details answer. toString returns the beneficiary name, so an adapter that shows items by
 * toString lists names. The name has no getter, while the code, account and IFSC are read through
 * theirs.
 */
package com.belnodex.allpaysolution.money_transfer_spaisa.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Beneficiary implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("BeneficiaryCode")
    @Expose
    private String beneficiaryCode;
    @SerializedName("BeneficiaryName")
    @Expose
    private String beneficiaryName;
    @SerializedName("AccountNumber")
    @Expose
    private String accountNumber;
    @SerializedName("IFSC")
    @Expose
    private String iFSC;

    public String getBeneficiaryCode() {
        return beneficiaryCode;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getIFSC() {
        return iFSC;
    }

    @Override
    public String toString() {
        return beneficiaryName;
    }
}
