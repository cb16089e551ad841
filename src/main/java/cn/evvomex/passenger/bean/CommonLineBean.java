/*
 * Serializable holder for a saved route: an id, a mark string, start and end names, and start and
 * end latitude and longitude as doubles.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 常用路线
 */
public class CommonLineBean implements Serializable {

    private int id;
    /**
     * Stored as an opaque string; nothing here parses it.
     */
    private String markAddPosition;
    private String startName;
    private String endName;
    /**
     * Coordinates are primitives, so an unset point reads as latitude 0 and longitude 0 rather
     * than null; callers cannot tell it from a real point at 0,0 without other checks.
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

    public String getMarkAddPosition() {
        return markAddPosition;
    }

    public void setMarkAddPosition(String markAddPosition) {
        this.markAddPosition = markAddPosition;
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
