/*
 * Wraps a server response whose payload is a ResultSfcPublishRoute, held in resultObject and read
 * or replaced through the getter and setter.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultSfcPublishRoute;

/**
 * 已发布行程 回执对象
 */
public class SfcPublishedRouteRESP extends BaseRESP {

    private ResultSfcPublishRoute resultObject;

    public ResultSfcPublishRoute getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultSfcPublishRoute resultObject) {
        this.resultObject = resultObject;
    }

}
