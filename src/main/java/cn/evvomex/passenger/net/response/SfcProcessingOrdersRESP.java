/*
 * Wraps a server response whose payload is a ResultSfcProcessingOrders, held in resultObject and
 * read or replaced through the plain getter and setter.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultSfcProcessingOrders;

/**
 * 进行中订单 回执对象
 */
public class SfcProcessingOrdersRESP extends BaseRESP {

    private ResultSfcProcessingOrders resultObject;

    public ResultSfcProcessingOrders getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultSfcProcessingOrders resultObject) {
        this.resultObject = resultObject;
    }

}
