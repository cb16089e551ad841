/*
 * Serializable bean for a saved frequent address: an int id, a display name and its latitude and
 * longitude.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 常用地址
 */
public class UserCommonAddrBean implements Serializable {

    private int id;
    private String addrName;
    /**
     * Primitive doubles, so an address whose coordinates were never set reads as 0,0, not null.
     */
    private double lat;
    /**
     * Stored as given; nothing here checks ranges or which coordinate system is used.
     */
    private double lng;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddrName() {
        return addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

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
