/*
 * Describes one place: a poi string, an address, a city name, a type string, an int address type,
 * and a LatLngEntity for its coordinates.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 地点
 */
public class PoiInfoEntity implements Serializable {

    private String poi;
    private String address;
    private String cityName;
    private String type;
    private int addrType;
    /**
     * The position is a nested LatLngEntity reference, stored as given. It is null until
     * setLatLngEntity is called, so callers must check for null before reading coordinates.
     */
    private LatLngEntity latLngEntity;

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAddrType() {
        return addrType;
    }

    public void setAddrType(int addrType) {
        this.addrType = addrType;
    }

    public LatLngEntity getLatLngEntity() {
        return latLngEntity;
    }

    public void setLatLngEntity(LatLngEntity latLngEntity) {
        this.latLngEntity = latLngEntity;
    }
}
