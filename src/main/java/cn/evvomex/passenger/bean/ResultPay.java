/*
 * Wraps a single PayResultBean, and the getter returns null until the setter has been called.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultPay implements Serializable{
    private PayResultBean payResult;

    public PayResultBean getPayResult() {
        return payResult;
    }

    public void setPayResult(PayResultBean payResult) {
        this.payResult = payResult;
    }
}
