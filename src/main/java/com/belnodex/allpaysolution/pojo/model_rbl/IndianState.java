/*
 * Pairs a state id with its name, both set through setters. toString returns the name, so a
 * spinner adapter shows names while the id stays on the object.
 */
package com.belnodex.allpaysolution.pojo.model_rbl;

public class IndianState {

    private String stateId;
    private String stateName;

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    @Override
    public String toString() {
        return stateName;
    }
}
