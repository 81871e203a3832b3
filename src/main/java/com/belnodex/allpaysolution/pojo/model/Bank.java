/*
 * Plain holder of a bank's id, name and IFSC code, filled through setters rather than by Gson
 * annotations. toString returns the name, so an ArrayAdapter of banks lists them by name.
 */
package com.belnodex.allpaysolution.pojo.model;

public class Bank {

    private String bankId;
    private String bankName;
    private String ifscCode;

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    @Override
    public String toString() {
        return bankName;
    }
}
