/*
 * Wraps a reply's resultObject payload as a ResultCoupon beside the BaseRESP fields; it is null
 * until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultCoupon;

/**
 * 优惠券 回执对象
 */
public class CouponRESP extends BaseRESP {

    private ResultCoupon resultObject;

    public ResultCoupon getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultCoupon resultObject) {
        this.resultObject = resultObject;
    }

}
