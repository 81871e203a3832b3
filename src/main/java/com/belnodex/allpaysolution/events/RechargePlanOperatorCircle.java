/*
 * Holds a circle and an operator name, set once in the constructor and exposed only through
 * getters, with no setters.
 */
package com.belnodex.allpaysolution.events;

public class RechargePlanOperatorCircle {

    private String circle;
    private String operatorName;

    public RechargePlanOperatorCircle(String circle, String operatorName) {
        this.circle = circle;
        this.operatorName = operatorName;
    }

    public String getCircle() {
        return circle;
    }

    public String getOperatorName() {
        return operatorName;
    }
}
