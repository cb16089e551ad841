/*
 * Wraps a reply's resultObject payload as a ResultProcessingOrder beside the BaseRESP fields; it
 * is null until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultProcessingOrder;

/**
 * 进行中订单 回执对象
 */
public class ResultProcessingOrderRESP extends BaseRESP {

    private ResultProcessingOrder resultObject;

    public ResultProcessingOrder getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultProcessingOrder resultObject) {
        this.resultObject = resultObject;
    }

}
