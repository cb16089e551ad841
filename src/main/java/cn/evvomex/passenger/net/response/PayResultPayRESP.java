/*
 * Wraps a reply's resultObject payload as a ResultPay beside the BaseRESP fields; it is null until
 * the setter runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultPay;

/**
 * 支付 回执对象
 */
public class PayResultPayRESP extends BaseRESP {

    private ResultPay resultObject;

    public ResultPay getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultPay resultObject) {
        this.resultObject = resultObject;
    }

}
