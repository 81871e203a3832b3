package com.belnodex.allpaysolution.events;

public class RechargePlanOperatorCircle {

    private String circle;
    private String operatoename;

    public RechargePlanOperatorCircle(String circle, String operatoename) {
        this.circle = circle;
        this.operatoename = operatoename;
    }

    public String getCircle() {
        return circle;
    }

    public String getOperatoename() {
        return operatoename;
    }
}
