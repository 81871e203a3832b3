/*
 * Holds one district: its own id and name plus the stateId of the state it belongs to, so a list
 * of districts can be narrowed to one state by comparing that id. It is filled through setters,
 * and toString gives the district name for adapters.
 */
package com.belnodex.allpaysolution.pojo.model_rbl;

public class DistrictList {

    private String stateId;
    private String districtId;
    private String districtName;

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    @Override
    public String toString() {
        return districtName;
    }
}
