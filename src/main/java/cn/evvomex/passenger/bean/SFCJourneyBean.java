/*
 * Describes one tailwind driver journey: its id and driver id, start time, a count, an expired
 * flag, and start and end places as names plus coordinates. Fields are plain, unchecked and
 * independent, so the expired flag is stored as given and not computed from startTime.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 顺风车车主行程
 */
public class SFCJourneyBean implements Serializable {

    private int id;
    private int tailWindDriverId;
    private long startTime;
    /**
     * num is a plain int with no bounds, and 0 is both its default and a value it can hold.
     */
    private int num;
    private boolean expired;
    private String startName;
    private String endName;
    /**
     * Coordinates are primitive doubles, so an unset point reads as 0, 0 and cannot be told apart
     * from a real position at 0, 0.
     */
    private double startLat;
    private double startLng;
    private double endLat;
    private double endLng;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTailWindDriverId() {
        return tailWindDriverId;
    }

    public void setTailWindDriverId(int tailWindDriverId) {
        this.tailWindDriverId = tailWindDriverId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * This getter is isExpired, while KuaicheOrderBean uses getExpired for a flag of the same
     * kind.
     */
    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getStartLng() {
        return startLng;
    }

    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public double getEndLng() {
        return endLng;
    }

    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }
}
