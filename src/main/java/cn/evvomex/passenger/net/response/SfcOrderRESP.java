/*
 * Wraps a server response whose payload is a ResultSFCUserOrder, held in resultObject and read or
 * replaced through the getter and setter.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultSFCUserOrder;

/**
 * 顺风车乘客下单 回执对象
 */
public class SfcOrderRESP extends BaseRESP {

    private ResultSFCUserOrder resultObject;

    public ResultSFCUserOrder getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultSFCUserOrder resultObject) {
        this.resultObject = resultObject;
    }

}
