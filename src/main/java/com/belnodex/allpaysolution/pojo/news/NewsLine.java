/*
 * Reads a news answer whose Data key holds a plain string, not a list or object, next to the
 * Status and ResponseStatus keys; Gson leaves any absent key null.
 */
package com.belnodex.allpaysolution.pojo.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsLine {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("ResponseStatus")
    @Expose
    private String responseStatus;
    @SerializedName("Data")
    @Expose
    private String data;

    public String getStatus() {
        return status;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public String getData() {
        return data;
    }
}
