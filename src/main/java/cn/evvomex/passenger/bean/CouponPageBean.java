/*
 * Wraps a page of coupon entries in one list, which stays null until setResult is called.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券分页
 */
public class CouponPageBean implements Serializable {

    private List<CouponBean> result;

    public List<CouponBean> getResult() {
        return result;
    }

    public void setResult(List<CouponBean> result) {
        this.result = result;
    }
}
