/*
 * Wraps a reply's resultObject payload as a ResultKuaicheOrder beside the BaseRESP fields; it is
 * null until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultKuaicheOrder;

/**
 * 快车订单详情 回执对象
 */
public class KuaicheOrderRESP extends BaseRESP {

    private ResultKuaicheOrder resultObject;

    public ResultKuaicheOrder getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultKuaicheOrder resultObject) {
        this.resultObject = resultObject;
    }

}
