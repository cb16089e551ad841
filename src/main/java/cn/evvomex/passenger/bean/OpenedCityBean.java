/*
 * Describes one opened city: its area id, short and full names, first and sort letters, a type
 * code and a latitude and longitude pair. Fields are plain and unchecked.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 已开通城市
 */
public class OpenedCityBean implements Serializable {

    private int areaId;
    private String areaName;
    private String allName;
    /**
     * firstLetter and sortLetters are separate strings, and the bean does not derive either one
     * from the other or from the names. Whoever fills the bean must keep them in step.
     */
    private String firstLetter;
    private String sortLetters;
    /**
     * type is a raw int code, and no values for it are defined here.
     */
    private int type;
    private double lat;
    private double lng;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAllName() {
        return allName;
    }

    public void setAllName(String allName) {
        this.allName = allName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
