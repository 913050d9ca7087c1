/*
 * Mutable latitude and longitude holder with a type field that has no accessor and is shown only
 * in toString.
 */
package com.pelnemex.ocean.sample.ocean.entity;

import java.io.Serializable;

public class TimeLocationOceanEntity implements Serializable {
    private double longitude;
    private double latitude;
    private int type;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        // Prints latitude before longitude, the reverse of the field order, so log readers should
        // go by the labels rather than the position.
        return "TimeLocationOceanEntity{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", type=" + type +
                '}';
    }
}
