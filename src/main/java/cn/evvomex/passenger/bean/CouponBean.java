/*
 * Serializable holder for a coupon's id, name, price and expiry. CouponAdapter formats price with
 * ConvertUtils.formatGoldWithout0 and passes expireTime to TimeUtils.milliseconds2String, so
 * expireTime is in milliseconds.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 优惠券
 */
public class CouponBean implements Serializable {

    private int couponId;
    private String name;
    /**
     * Boxed Long, null when unset, and passed unchanged to the formatter.
     */
    private Long price;
    private long expireTime;

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
