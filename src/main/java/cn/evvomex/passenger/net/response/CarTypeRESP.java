/*
 * Wraps a reply's resultObject payload as a ResultCarType next to the fields BaseRESP supplies; it
 * stays null until the setter runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultCarType;

/**
 * 车型 回执对象
 */
public class CarTypeRESP extends BaseRESP {

    private ResultCarType resultObject;

    public ResultCarType getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultCarType resultObject) {
        this.resultObject = resultObject;
    }

}
