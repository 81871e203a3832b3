/*
 * Describes one operator by id, name, type and image URL, all Strings. Gson fills them from the
 * OpId, OpName, OpType and OpImageURL keys, and the setters let code build one by hand. Each value
 * stays null when unset. There is no toString override, so an adapter that relies on toString
 * shows the default Object text.
 */
package com.belnodex.allpaysolution.pojo.operator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OperatorList {

    @SerializedName("OpId")
    @Expose
    private String opId;
    @SerializedName("OpName")
    @Expose
    private String opName;
    @SerializedName("OpType")
    @Expose
    private String opType;
    @SerializedName("OpImageURL")
    @Expose
    private String opImageURL;

    public String getOpId() {
        return opId;
    }

    public String getOpName() {
        return opName;
    }

    public String getOpType() {
        return opType;
    }

    public String getOpImageURL() {
        return opImageURL;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public void setOpName(String opName) {
        this.opName = opName;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public void setOpImageURL(String opImageURL) {
        this.opImageURL = opImageURL;
    }
}
