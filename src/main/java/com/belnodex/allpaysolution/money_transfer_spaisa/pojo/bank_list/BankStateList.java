/*
 * Holds one state name that Gson reads from the JSON key STATE. toString returns that same name,
 * so a spinner or ArrayAdapter built on these objects shows the state name itself.
 */
package com.belnodex.allpaysolution.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankStateList {
    @SerializedName("STATE")
    @Expose
    private String sTATE;

    public String getSTATE() {
        return sTATE;
    }

    public void setSTATE(String sTATE) {
        this.sTATE = sTATE;
    }

    @Override
    public String toString() {
        return sTATE;
    }
}
