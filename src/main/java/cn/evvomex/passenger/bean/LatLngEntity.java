/*
 * Holds a latitude and longitude pair; PoiInfoEntity keeps one as its position.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 经纬度
 */
public class LatLngEntity implements Serializable {

    private double latitude;
    private double longitude;

    /**
     * The no-argument constructor leaves both values at 0, so the bean can be built empty and
     * filled through its setters.
     */
    public LatLngEntity() {
    }

    public LatLngEntity(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
