/*
 * Serializable holder for an estimated airport fare's coupon and pay amounts, both boxed Integers
 * that are null when not set.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 机场专送预估价格
 */
public class AirdromePrePriceBean implements Serializable {

    private Integer couponPrice;
    private Integer payPrice;

    public Integer getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(Integer couponPrice) {
        this.couponPrice = couponPrice;
    }

    public Integer getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(Integer payPrice) {
        this.payPrice = payPrice;
    }
}
