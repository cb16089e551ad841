/*
 * Serializable wrapper holding one CouponPageBean under coupons, null until its setter runs.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultCoupon implements Serializable {

    private CouponPageBean coupons;

    public CouponPageBean getCoupons() {
        return coupons;
    }

    public void setCoupons(CouponPageBean coupons) {
        this.coupons = coupons;
    }
}
