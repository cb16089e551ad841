/*
 * Wraps a reply's resultObject payload as a ResultDestination beside the BaseRESP fields; it is
 * null until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultDestination;

/**
 * 目的地 回执对象
 */
public class DestinationsRESP extends BaseRESP {

    private ResultDestination resultObject;

    public ResultDestination getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultDestination resultObject) {
        this.resultObject = resultObject;
    }

}
