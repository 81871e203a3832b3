/*
 * One recharge plan as Gson reads it: amount, validity, short and long descriptions, and
 * RechargeType. filterByRecharegePlans compares RechargeType with equals, so it must match the
 * requested type string exactly, including case and spacing. Amount and validity remain unparsed
 * text.
 */
package com.belnodex.allpaysolution.recharge_plan.recghargeplan_pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanDataList {

    @SerializedName("RechargeAmount")
    @Expose
    private String rechargeAmount;
    @SerializedName("RechargeValidity")
    @Expose
    private String rechargeValidity;
    @SerializedName("RechargeShortdesc")
    @Expose
    private String rechargeShortdesc;
    @SerializedName("RechargeLongdesc")
    @Expose
    private String rechargeLongdesc;
    @SerializedName("RechargeType")
    @Expose
    private String rechargeType;

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public String getRechargeValidity() {
        return rechargeValidity;
    }

    public String getRechargeShortdesc() {
        return rechargeShortdesc;
    }

    public String getRechargeLongdesc() {
        return rechargeLongdesc;
    }

    public String getRechargeType() {
        return rechargeType;
    }
}
