/*
 * Describes one tailwind passenger order: its ids, a status code, start time, count, an optional
 * price, an expired flag, an mToDriverPublishOrder flag, and start and end places as names plus
 * coordinates. It repeats SFCJourneyBean's fields and adds status, orderPrice and that flag.
 * Nothing in the bean computes or checks any value.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 顺风车乘客订单
 */
public class SFCOrderBean implements Serializable {

    private int id;
    private int tailWindDriverId;
    /**
     * status is a raw int code, and no values for it are defined here.
     */
    private int status;
    private long startTime;
    private int num;
    /**
     * orderPrice is a boxed Integer and can be null, unlike the primitive fields; unboxing a null
     * into an int throws NullPointerException.
     */
    private Integer orderPrice;
    private boolean expired;
    /**
     * The m prefix is part of the property name, which gives the accessors ismToDriverPublishOrder
     * and setmToDriverPublishOrder; callers must use those exact names.
     */
    private boolean mToDriverPublishOrder;
    private String startName;
    private String endName;
    /**
     * Coordinates are primitive doubles that default to 0, so an order whose points were never set
     * reads as 0, 0.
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public Integer getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(Integer orderPrice) {
        this.orderPrice = orderPrice;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public boolean ismToDriverPublishOrder() {
        return mToDriverPublishOrder;
    }

    public void setmToDriverPublishOrder(boolean mToDriverPublishOrder) {
        this.mToDriverPublishOrder = mToDriverPublishOrder;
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
