/*
 * Reads only the Status and Remarks keys of an answer; Gson skips any other keys, and both fields
 * stay null when absent.
 */
package com.belnodex.allpaysolution.pojo.change_password;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Changpassword {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }
}
