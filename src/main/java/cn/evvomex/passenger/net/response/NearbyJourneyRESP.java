/*
 * Wraps a reply's resultObject payload as a ResultNearbyJourney beside the BaseRESP fields; it is
 * null until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultNearbyJourney;

/**
 * 附近行程 回执对象
 */
public class NearbyJourneyRESP extends BaseRESP {

    private ResultNearbyJourney resultObject;

    public ResultNearbyJourney getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultNearbyJourney resultObject) {
        this.resultObject = resultObject;
    }

}
