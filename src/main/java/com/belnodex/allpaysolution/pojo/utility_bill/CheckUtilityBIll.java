/*
 * Reads a bill check answer whose Data key is an object holding Price and DueDate, with Status and
 * Remarks beside it.
 */
package com.belnodex.allpaysolution.pojo.utility_bill;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckUtilityBIll {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static, so Gson can build it without an enclosing CheckUtilityBIll instance. The whole
     * object is null when Data is absent, and price stays unparsed text.
     */
    public static class Data {
        @SerializedName("Price")
        @Expose
        private String price;
        @SerializedName("DueDate")
        @Expose
        private String dueDate;

        public String getPrice() {
            return price;
        }

        public String getDueDate() {
            return dueDate;
        }
    }
}
