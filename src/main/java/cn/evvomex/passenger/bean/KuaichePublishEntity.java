/*
 * Gathers the inputs for placing a kuaiche order: start and end names, coordinates and city ids,
 * plus an appointment flag and time. Every value except the flag is held as a String, so callers
 * format numbers before setting them and parse them back to compute with them.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 快车下单信息
 */
public class KuaichePublishEntity implements Serializable {

    private String startName;
    private String endName;
    /**
     * Coordinates are strings here, unlike the double fields in KuaicheOrderBean, so a value such
     * as "30.5" needs Double.parseDouble before any arithmetic.
     */
    private String startLat;
    private String startLng;
    private String endLat;
    private String endLng;
    private String startCityId;
    private String endCityId;
    private boolean appointment;
    /**
     * The appointment time is a free string held beside the boolean flag; nothing ties the two
     * together, so it may be null even when appointment is true.
     */
    private String appointmentTime;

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

    public String getStartLat() {
        return startLat;
    }

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    public String getStartLng() {
        return startLng;
    }

    public void setStartLng(String startLng) {
        this.startLng = startLng;
    }

    public String getEndLat() {
        return endLat;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }

    public String getEndLng() {
        return endLng;
    }

    public void setEndLng(String endLng) {
        this.endLng = endLng;
    }

    public String getStartCityId() {
        return startCityId;
    }

    public void setStartCityId(String startCityId) {
        this.startCityId = startCityId;
    }

    public String getEndCityId() {
        return endCityId;
    }

    public void setEndCityId(String endCityId) {
        this.endCityId = endCityId;
    }

    public boolean isAppointment() {
        return appointment;
    }

    public void setAppointment(boolean appointment) {
        this.appointment = appointment;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }
}
