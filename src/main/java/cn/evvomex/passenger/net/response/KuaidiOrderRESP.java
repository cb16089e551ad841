/*
 * Wraps a reply's resultObject payload as a ResultKuaidiOrder beside the BaseRESP fields; it is
 * null until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultKuaidiOrder;

/**
 * 快递订单详情 回执对象
 */
public class KuaidiOrderRESP extends BaseRESP {

    private ResultKuaidiOrder resultObject;

    public ResultKuaidiOrder getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultKuaidiOrder resultObject) {
        this.resultObject = resultObject;
    }

}
