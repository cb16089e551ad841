/*
 * Wraps a reply's resultObject payload as a ResultMatchedJourney beside the BaseRESP fields; it is
 * null until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultMatchedJourney;

/**
 * 匹配行程 回执对象
 */
public class MatchedJourneyRESP extends BaseRESP {

    private ResultMatchedJourney resultObject;

    public ResultMatchedJourney getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultMatchedJourney resultObject) {
        this.resultObject = resultObject;
    }

}
