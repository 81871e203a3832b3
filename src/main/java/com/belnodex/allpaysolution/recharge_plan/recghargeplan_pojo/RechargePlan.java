/*
 * Top level of the plan answer: the JSON holds one Result object, which carries the message and
 * the plan list.
 */
package com.belnodex.allpaysolution.recharge_plan.recghargeplan_pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargePlan {

    @SerializedName("Result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
