/*
 * Holds the ResultPrePrice that a price estimate reply carries as its resultObject; the rest of
 * the reply is in BaseRESP.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultPrePrice;

/**
 * 拼车预估价 回执对象
 */
public class PrePriceRESP extends BaseRESP {

    private ResultPrePrice resultObject;

    public ResultPrePrice getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultPrePrice resultObject) {
        this.resultObject = resultObject;
    }

}
