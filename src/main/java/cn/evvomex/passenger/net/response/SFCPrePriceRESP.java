/*
 * Wraps a reply's resultObject payload as a ResultSFCPrePrice beside the BaseRESP fields; it is
 * null until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultSFCPrePrice;

/**
 * 顺风车预估价 回执对象
 */
public class SFCPrePriceRESP extends BaseRESP {

    private ResultSFCPrePrice resultObject;

    public ResultSFCPrePrice getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultSFCPrePrice resultObject) {
        this.resultObject = resultObject;
    }

}
