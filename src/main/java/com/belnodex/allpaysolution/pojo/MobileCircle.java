/*
 * Holds a mobile circle's name and its ID as plain strings.
 */
package com.belnodex.allpaysolution.pojo;

public class MobileCircle {
    String circle;
    String circleID;

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public String getCircleID() {
        return circleID;
    }

    public void setCircleID(String circleID) {
        this.circleID = circleID;
    }
    @Override
    public String toString() {
        return circle;
    }

}
