/*
 * Serializable holder for an airport entry: its id, area id, name, coordinates as doubles, a
 * status string and sort letters, all through plain getters and setters.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 机场
 */
public class AirdromeBean implements Serializable {

    /**
     * Primitive int and double fields default to 0 when never set, so a zero id or coordinate
     * cannot be told apart from a missing one.
     */
    private int id;
    private int areaId;
    private String airdromeName;
    private double lat;
    private double lng;
    private String status;
    /**
     * Stored as given; nothing here derives it from the name.
     */
    private String sortLetters;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAirdromeName() {
        return airdromeName;
    }

    public void setAirdromeName(String airdromeName) {
        this.airdromeName = airdromeName;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
