/*
 * Holds one bank branch entry: its name, IFSC code and address, read from the upper-case JSON keys
 * "BRANCH", "IFSC" and "ADDRESS".
 */
package com.belnodex.allpaysolution.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankBranchList {
    @SerializedName("BRANCH")
    @Expose
    private String bRANCH;
    @SerializedName("IFSC")
    @Expose
    private String iFSC;
    @SerializedName("ADDRESS")
    @Expose
    private String aDDRESS;

    /**
     * 
     * @return
     *     The bRANCH
     */
    public String getBRANCH() {
        return bRANCH;
    }

    /**
     * 
     * @param bRANCH
     *     The BRANCH
     */
    public void setBRANCH(String bRANCH) {
        this.bRANCH = bRANCH;
    }

    /**
     * 
     * @return
     *     The iFSC
     */
    public String getIFSC() {
        return iFSC;
    }

    /**
     * 
     * @param iFSC
     *     The IFSC
     */
    public void setIFSC(String iFSC) {
        this.iFSC = iFSC;
    }

    /**
     * 
     * @return
     *     The aDDRESS
     */
    public String getADDRESS() {
        return aDDRESS;
    }

    /**
     * 
     * @param aDDRESS
     *     The ADDRESS
     */
    public void setADDRESS(String aDDRESS) {
        this.aDDRESS = aDDRESS;
    }

    @Override
    public String toString() {
        return bRANCH;
    }
}
