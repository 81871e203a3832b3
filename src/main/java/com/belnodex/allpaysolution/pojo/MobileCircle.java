package com.belnodex.allpaysolution.pojo;

public class MobileCircle {
    String circle;
    String cirlceID;

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public String getCirlceID() {
        return cirlceID;
    }

    public void setCirlceID(String cirlceID) {
        this.cirlceID = cirlceID;
    }
    @Override
    public String toString() {
        return circle;
    }

}
