/*
 * Holds the state of one kuaiche order: its ids, status, timing values, expiry and appointment
 * flags, and start and end places as names plus coordinates. Every field is private and is read
 * and written only through its own getter and setter. The bean has no validation and no derived
 * values, so keeping related fields such as expired and expireTime consistent is left to whoever
 * fills it.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 快车订单
 */
public class KuaicheOrderBean implements Serializable {

    private int orderId;
    /**
     * Status is a raw int code; the bean gives it no meaning or range.
     */
    private int status;
    private long createTime;
    private long expireTime;
    private boolean expired;
    private boolean appointment;
    /**
     * This is a boxed Long, so it can be null when no start time is present, unlike createTime and
     * expireTime, which default to 0. Unboxing a null here into a long throws
     * NullPointerException.
     */
    private Long orderStartTime;
    private int driverId;
    private String startName;
    private String endName;
    private double startLat;
    private double startLng;
    private double endLat;
    private double endLng;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * This boolean getter uses the get prefix, while appointment uses is, so callers must call
     * getExpired.
     */
    public boolean getExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public boolean isAppointment() {
        return appointment;
    }

    public void setAppointment(boolean appointment) {
        this.appointment = appointment;
    }

    public Long getOrderStartTime() {
        return orderStartTime;
    }

    public void setOrderStartTime(Long orderStartTime) {
        this.orderStartTime = orderStartTime;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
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
