/*
 * Wraps a reply's resultObject payload as a ResultLineOrder beside the BaseRESP fields; it is null
 * until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultLineOrder;

/**
 * 拼车订单详情 回执对象
 */
public class LineOrderRESP extends BaseRESP {

    private ResultLineOrder resultObject;

    public ResultLineOrder getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultLineOrder resultObject) {
        this.resultObject = resultObject;
    }

}
