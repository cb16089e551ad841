/*
 * Wraps a reply's resultObject payload as a ResultKuaichePrePrice beside the BaseRESP fields; it
 * is null until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultKuaichePrePrice;

/**
 * 快车预估价 回执对象
 */
public class KuaichePrePriceRESP extends BaseRESP {

    private ResultKuaichePrePrice resultObject;

    public ResultKuaichePrePrice getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultKuaichePrePrice resultObject) {
        this.resultObject = resultObject;
    }

}
