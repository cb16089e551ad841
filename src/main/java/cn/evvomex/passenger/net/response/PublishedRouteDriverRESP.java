/*
 * Carries a driver's published trips, as a ResultPublishedDriverRoute, in resultObject; this class
 * adds only that field and its accessors to BaseRESP.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultPublishedDriverRoute;

/**
 * 车主已发布行程 回执对象
 */
public class PublishedRouteDriverRESP extends BaseRESP {

    private ResultPublishedDriverRoute resultObject;

    public ResultPublishedDriverRoute getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultPublishedDriverRoute resultObject) {
        this.resultObject = resultObject;
    }

}
