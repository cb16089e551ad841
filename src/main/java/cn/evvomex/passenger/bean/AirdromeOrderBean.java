/*
 * Serializable holder for an airport order: id, numeric status code, appointment start time as a
 * long, start and end place names, and the user's phone number.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 机场专送订单
 */
public class AirdromeOrderBean implements Serializable {

    private int id;
    private int status;
    /**
     * Held as a primitive long, so it reads 0 when never set; this class does not fix its unit.
     */
    private long startAppointment;
    private String startName;
    private String endName;
    private String userTel;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStartAppointment() {
        return startAppointment;
    }

    public void setStartAppointment(long startAppointment) {
        this.startAppointment = startAppointment;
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

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }
}
