/*
 * Carries a carpool price breakdown: the unit price and count, the reduction, coupon, driver
 * add-on, pay and third-party pay amounts, and a paid flag. The bean computes nothing, so any
 * total comes from whoever fills it.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 拼车价格明细
 */
public class PinChePrePriceDetailBean implements Serializable {

    /**
     * unitPrice is a primitive long that defaults to 0. The other amounts are boxed Long and can
     * be null, so callers must check for null before unboxing them.
     */
    private long unitPrice;
    private int num;
    private Long reducePrice;
    private Long couponPrice;
    /**
     * couponId is a boxed Integer, so it can be null rather than 0.
     */
    private Integer couponId;
    private Long driverAddFee;
    private Long payPrice;
    private Long thirdPayPrice;
    private boolean paid;

    public long getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(long unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public Long getReducePrice() {
        return reducePrice;
    }

    public void setReducePrice(Long reducePrice) {
        this.reducePrice = reducePrice;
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

    public Long getDriverAddFee() {
        return driverAddFee;
    }

    public void setDriverAddFee(Long driverAddFee) {
        this.driverAddFee = driverAddFee;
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

    /**
     * This boolean is read through getPaid rather than isPaid.
     */
    public boolean getPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }
}
