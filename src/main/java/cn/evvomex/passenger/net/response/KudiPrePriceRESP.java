/*
 * Wraps a reply's resultObject payload as a ResultKuaidiPrePrice beside the BaseRESP fields; it is
 * null until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultKuaidiPrePrice;

/**
 * 快递预估价 回执对象
 */
public class KudiPrePriceRESP extends BaseRESP {

    private ResultKuaidiPrePrice resultObject;

    public ResultKuaidiPrePrice getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultKuaidiPrePrice resultObject) {
        this.resultObject = resultObject;
    }

}
