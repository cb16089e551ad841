/*
 * Serializable record of a trip to publish, holding a lineId, start and end coordinates and names,
 * and a second set of start and end city, POI and address strings under saveDb names. Each field
 * is set and read on its own through its accessor pair. No method checks a field or derives one
 * field from another.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class PinchePublishEntity implements Serializable {

    /**
     * lineId is a primitive int, so an entity never given a line reports 0 rather than null.
     */
    private int lineId;
    /**
     * Coordinates are primitive doubles that default to 0.0, so an unset point reads as latitude
     * 0, longitude 0 and cannot be told apart from a real one by its value alone.
     */
    private double startLat;
    private double startLng;
    private double endLat;
    private double endLng;
    private String startName;
    private String endName;

    /**
     * The saveDb strings are stored apart from startName and endName, so setting one group leaves
     * the other untouched.
     */
    private String saveDbStartCityName;
    private String saveDbStartPoi;
    private String saveDbStartAddress;

    private String saveDbEndCityName;
    private String saveDbEndPoi;
    private String saveDbEndAddress;

    public String getSaveDbStartCityName() {
        return saveDbStartCityName;
    }

    public void setSaveDbStartCityName(String saveDbStartCityName) {
        this.saveDbStartCityName = saveDbStartCityName;
    }

    public String getSaveDbStartPoi() {
        return saveDbStartPoi;
    }

    public void setSaveDbStartPoi(String saveDbStartPoi) {
        this.saveDbStartPoi = saveDbStartPoi;
    }

    public String getSaveDbStartAddress() {
        return saveDbStartAddress;
    }

    public void setSaveDbStartAddress(String saveDbStartAddress) {
        this.saveDbStartAddress = saveDbStartAddress;
    }

    public String getSaveDbEndCityName() {
        return saveDbEndCityName;
    }

    public void setSaveDbEndCityName(String saveDbEndCityName) {
        this.saveDbEndCityName = saveDbEndCityName;
    }

    public String getSaveDbEndPoi() {
        return saveDbEndPoi;
    }

    public void setSaveDbEndPoi(String saveDbEndPoi) {
        this.saveDbEndPoi = saveDbEndPoi;
    }

    public String getSaveDbEndAddress() {
        return saveDbEndAddress;
    }

    public void setSaveDbEndAddress(String saveDbEndAddress) {
        this.saveDbEndAddress = saveDbEndAddress;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public double getStartLng() {
        return startLng;
    }

    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public double getEndLng() {
        return endLng;
    }

    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }
}
