/*
 * Wraps a reply's resultObject payload as a ResultLineId beside the BaseRESP fields; it is null
 * until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultLineId;

/**
 * 线路id 回执对象
 */
public class LineIdRESP extends BaseRESP {

    private ResultLineId resultObject;

    public ResultLineId getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultLineId resultObject) {
        this.resultObject = resultObject;
    }

}
