/*
 * Holds a driver position as latitude and longitude doubles, stored unchecked; an unset bean reads
 * as 0, 0 rather than null.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 司机位置
 */
public class DriverLocationBean implements Serializable {

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
