/*
 * Holds a circle name and its id as plain fields; toString returns the name, so anything listing
 * these objects by toString shows the name.
 */
package com.belnodex.allpaysolution.dataparse;

public class CircleList {

    String circle;
    String circle_id;

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public String getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(String circle_id) {
        this.circle_id = circle_id;
    }

    @Override
    public String toString() {
        return circle;
    }

}
