/*
 * Serializable bean for a tour group, with an id, an int type, a price and the head counts and
 * timestamps for registration, departure and return. No method here relates one field to another,
 * so any rule linking the times or the counts lies with the callers.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 周边游团
 */
public class TravelGroup implements Serializable {

    private int id;
    private int type;
    /**
     * Boxed, unlike the other numeric fields, so it is null until set, and unboxing it into a long
     * then throws NullPointerException.
     */
    private Long price;
    private int joinNumber;
    /**
     * Independent of joinNumber; nothing here checks that the joined count reaches this minimum.
     */
    private int minNumber;
    /**
     * The four time fields are primitive longs, so an unset time reads as 0 rather than null.
     */
    private long regStartTime;
    private long regEndTime;
    private long departureTime;
    private long returnTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public int getJoinNumber() {
        return joinNumber;
    }

    public void setJoinNumber(int joinNumber) {
        this.joinNumber = joinNumber;
    }

    public int getMinNumber() {
        return minNumber;
    }

    public void setMinNumber(int minNumber) {
        this.minNumber = minNumber;
    }

    public long getRegStartTime() {
        return regStartTime;
    }

    public void setRegStartTime(long regStartTime) {
        this.regStartTime = regStartTime;
    }

    public long getRegEndTime() {
        return regEndTime;
    }

    public void setRegEndTime(long regEndTime) {
        this.regEndTime = regEndTime;
    }

    public long getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(long departureTime) {
        this.departureTime = departureTime;
    }

    public long getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(long returnTime) {
        this.returnTime = returnTime;
    }
}
