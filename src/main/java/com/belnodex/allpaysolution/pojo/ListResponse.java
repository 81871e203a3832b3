/*
 * Generic over the row type so one wrapper serves several reports. Gson fills data with T rows
 * only when given the full parameterized type, for example through a TypeToken or a declared
 * return type; otherwise the rows arrive as maps.
 */
package com.belnodex.allpaysolution.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The server's answer to a report: status, remarks and the rows. */
public class ListResponse<T> {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private List<T> data;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<T> getData() {
        return data;
    }
}
