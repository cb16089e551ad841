/*
 * Wraps a reply's resultObject payload as a ResultOrderId beside the BaseRESP fields; it is null
 * until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultOrderId;

/**
 * 下单 回执对象
 */
public class OrderIdRESP extends BaseRESP {

    private ResultOrderId resultObject;

    public ResultOrderId getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultOrderId resultObject) {
        this.resultObject = resultObject;
    }

}
