/*
 * Serializable holder for a surrounding-area tour: id, spot name, departure time, price and a
 * numeric status.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 周边游
 */
public class AroundTourBean implements Serializable {

    private int id;
    private String spotName;
    private long departureTime;
    /**
     * price is a boxed Long that stays null when unset, while departureTime and status are
     * primitives that default to 0.
     */
    private Long price;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSpotName() {
        return spotName;
    }

    public void setSpotName(String spotName) {
        this.spotName = spotName;
    }

    public long getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(long departureTime) {
        this.departureTime = departureTime;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
