/*
 * Wraps a reply's resultObject payload as a ResultMatchedUserOrder beside the BaseRESP fields; it
 * is null until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultMatchedUserOrder;

/**
 * 匹配乘客订单 回执对象
 */
public class MatchedUserOrderRESP extends BaseRESP {

    private ResultMatchedUserOrder resultObject;

    public ResultMatchedUserOrder getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultMatchedUserOrder resultObject) {
        this.resultObject = resultObject;
    }

}
