/*
 * Holds the price breakdown of an SFC order or quote as boxed Integer values plus a Boolean paid
 * flag. Every field is a wrapper type, so each one is null when never set, and unboxing that null
 * into an int or boolean throws NullPointerException.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class SFCPrePriceBean implements Serializable {
    /**
     * couponId is a boxed Integer, so it is null rather than 0 when no coupon was set.
     */
    private Integer couponId; // 优惠券id
    /**
     * Nothing in this class relates the price fields to one another. Totals, discounts and excess
     * charges are stored exactly as given, so any sum or consistency check must be done by the
     * caller.
     */
    private Integer orderPrice; // 订单价格
    private Integer totalPrices; // 合计价格
    private Integer price; // 最终价格
    private Integer payPrice; // 订单支付价格
    private Integer thirdPayPrice; // 三方支付价格
    /**
     * baseKilometer and excessKilometer are separate fields, and no code here derives one from the
     * other or from a trip distance.
     */
    private Integer baseKilometer; // 基准公里数
    private Integer essence; // 起步价格（额定公里数）
    private Integer excessKilometer; // 超出公里数
    private Integer excessPrice; // 超出价格
    private Integer couponPrice; // 优惠金额
    private Integer driverAddPrice; // 司顺加价
    /**
     * paid is a Boolean, not a boolean, so getPaid may return null. A check written as if
     * (bean.getPaid()) throws NullPointerException when paid was never set, while
     * Boolean.TRUE.equals(bean.getPaid()) treats null as false.
     */
    private Boolean paid; // 是否已支付

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public Integer getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(Integer orderPrice) {
        this.orderPrice = orderPrice;
    }

    public Integer getTotalPrices() {
        return totalPrices;
    }

    public void setTotalPrices(Integer totalPrices) {
        this.totalPrices = totalPrices;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(Integer payPrice) {
        this.payPrice = payPrice;
    }

    public Integer getThirdPayPrice() {
        return thirdPayPrice;
    }

    public void setThirdPayPrice(Integer thirdPayPrice) {
        this.thirdPayPrice = thirdPayPrice;
    }

    public Integer getBaseKilometer() {
        return baseKilometer;
    }

    public void setBaseKilometer(Integer baseKilometer) {
        this.baseKilometer = baseKilometer;
    }

    public Integer getEssence() {
        return essence;
    }

    public void setEssence(Integer essence) {
        this.essence = essence;
    }

    public Integer getExcessKilometer() {
        return excessKilometer;
    }

    public void setExcessKilometer(Integer excessKilometer) {
        this.excessKilometer = excessKilometer;
    }

    public Integer getExcessPrice() {
        return excessPrice;
    }

    public void setExcessPrice(Integer excessPrice) {
        this.excessPrice = excessPrice;
    }

    public Integer getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(Integer couponPrice) {
        this.couponPrice = couponPrice;
    }

    public Integer getDriverAddPrice() {
        return driverAddPrice;
    }

    public void setDriverAddPrice(Integer driverAddPrice) {
        this.driverAddPrice = driverAddPrice;
    }

    public Boolean getPaid() {
        return paid;
    }

    public void setPaid(Boolean paid) {
        this.paid = paid;
    }
}
