/*
 * Holds a single city name read from the JSON key "CITY".
 */
package com.belnodex.allpaysolution.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankCityList {
    @SerializedName("CITY")
    @Expose
    private String cITY;

    /**
     * 
     * @return
     *     The cITY
     */
    public String getCITY() {
        return cITY;
    }

    /**
     * 
     * @param cITY
     *     The CITY
     */
    public void setCITY(String cITY) {
        this.cITY = cITY;
    }
    @Override
    public String toString() {
        return cITY;
    }
}
