/*
 * Serializable holder for a destination option: area and city fields, a display address, letters
 * for sorting, two type codes, a status string and coordinates. DestinationAdapter groups rows by
 * sortLetters and titles them with showAddress, adding the status when mType is 1.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 目的地选项
 */
public class ChooseDestinationEntity implements Serializable {

    private int areaId;
    private String areaName;
    private String cityName;
    private String showAddress;
    /**
     * firstLetter and sortLetters are separate fields, and the sort adapter reads only
     * sortLetters, so the two can differ.
     */
    private String firstLetter;
    private String sortLetters;
    private int type;
    /**
     * Distinct from type: only mType decides whether DestinationAdapter appends the status; its
     * getter and setter are named getmType and setmType.
     */
    private int mType;
    /**
     * Appended to the title only when non-null and mType is 1.
     */
    private String status;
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

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getShowAddress() {
        return showAddress;
    }

    public void setShowAddress(String showAddress) {
        this.showAddress = showAddress;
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

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
