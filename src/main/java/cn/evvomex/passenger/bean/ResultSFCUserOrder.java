/*
 * Bundles four related parts of one SFC order: driver info, user info, the order itself and its
 * price breakdown. Each field is set on its own and may be null.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultSFCUserOrder implements Serializable {
    private SfcDriverInfoBean driverInfo; // 师傅信息 User由于太多信息，不一一赘述。
    private SfcUserInfoBean userInfo; // 用户信息 User由于太多信息，不一一赘述。
    private SFCOrderBean order; // 顺风车订单详情
    private SFCPrePriceBean orderPrice; // 顺风车账单详情

    /**
     * orderPrice reuses SFCPrePriceBean, the same type ResultSFCPrePrice wraps, so a quote and an
     * order bill share one set of price fields and null rules.
     */
    public SFCPrePriceBean getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(SFCPrePriceBean orderPrice) {
        this.orderPrice = orderPrice;
    }

    public SfcDriverInfoBean getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(SfcDriverInfoBean driverInfo) {
        this.driverInfo = driverInfo;
    }

    public SfcUserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SfcUserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public SFCOrderBean getOrder() {
        return order;
    }

    public void setOrder(SFCOrderBean order) {
        this.order = order;
    }
}
