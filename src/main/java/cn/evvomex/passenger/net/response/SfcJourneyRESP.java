/*
 * Wraps a server response whose payload is a ResultSFCDriverJourney, held in resultObject and read
 * or replaced through the getter and setter.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultSFCDriverJourney;

/**
 * 顺风车订单行程 回执对象
 */
public class SfcJourneyRESP extends BaseRESP {

    private ResultSFCDriverJourney resultObject;

    public ResultSFCDriverJourney getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultSFCDriverJourney resultObject) {
        this.resultObject = resultObject;
    }

}
