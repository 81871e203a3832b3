/*
 * Inner object of a plan answer: a Message string and the Data array of plans. data is null, not
 * empty, when the key is missing.
 */
package com.belnodex.allpaysolution.recharge_plan.recghargeplan_pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Data")
    @Expose
    private List<PlanDataList> data;

    public String getMessage() {
        return message;
    }

    public List<PlanDataList> getData() {
        return data;
    }
}
