/*
 * Serializable holder for an airport order's pricing: distance figures, unit price, several price
 * parts, an optional coupon id and amount, the amount to pay, and a paid flag.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 机场专送订单价格
 */
public class AirdromeOrderPriceBean implements Serializable {

    /**
     * Every numeric field is boxed, so a value the source leaves out stays null; unboxing one into
     * a long or int, or doing arithmetic on it, throws NullPointerException.
     */
    private Long baseKilometer;
    private Long excessKilometer;
    private Long unitPrice;
    private Long essence;
    private Long price;
    private Long couponPrice;
    /**
     * An Integer, unlike the Long amounts; null means no coupon id was set on this object.
     */
    private Integer couponId;
    private Long driverAddPrice;
    private Long payPrice;
    private Long thirdPayPrice;
    /**
     * Unlike the boxed fields, paid is a primitive and defaults to false when never set.
     */
    private boolean paid;

    public Long getBaseKilometer() {
        return baseKilometer;
    }

    public void setBaseKilometer(Long baseKilometer) {
        this.baseKilometer = baseKilometer;
    }

    public Long getExcessKilometer() {
        return excessKilometer;
    }

    public void setExcessKilometer(Long excessKilometer) {
        this.excessKilometer = excessKilometer;
    }

    public Long getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Long unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Long getEssence() {
        return essence;
    }

    public void setEssence(Long essence) {
        this.essence = essence;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public Long getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(Long couponPrice) {
        this.couponPrice = couponPrice;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public Long getDriverAddPrice() {
        return driverAddPrice;
    }

    public void setDriverAddPrice(Long driverAddPrice) {
        this.driverAddPrice = driverAddPrice;
    }

    public Long getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(Long payPrice) {
        this.payPrice = payPrice;
    }

    public Long getThirdPayPrice() {
        return thirdPayPrice;
    }

    public void setThirdPayPrice(Long thirdPayPrice) {
        this.thirdPayPrice = thirdPayPrice;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }
}
