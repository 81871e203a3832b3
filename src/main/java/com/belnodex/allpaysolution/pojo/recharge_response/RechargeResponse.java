/*
 * Carries the answer to a recharge request: Status, Remarks, a Data string and ResponseStatus.
 * Status and ResponseStatus are two separate keys, read independently, and each is null when the
 * server omits it.
 */
package com.belnodex.allpaysolution.pojo.recharge_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeResponse {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private String data;
    @SerializedName("ResponseStatus")
    @Expose
    private String responseStatus;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getData() {
        return data;
    }

    public String getResponseStatus() {
        return responseStatus;
    }
}
