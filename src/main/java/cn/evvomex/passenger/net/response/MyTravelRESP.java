/*
 * Wraps a reply's resultObject payload as a ResultMyTravel beside the BaseRESP fields; it is null
 * until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultMyTravel;

/**
 * 我的行程 回执对象
 */
public class MyTravelRESP extends BaseRESP {

    private ResultMyTravel resultObject;

    public ResultMyTravel getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultMyTravel resultObject) {
        this.resultObject = resultObject;
    }

}
