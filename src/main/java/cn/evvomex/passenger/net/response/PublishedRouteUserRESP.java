/*
 * Carries a passenger's published trips, as a ResultPublishedUserRoute, in resultObject; it adds
 * only that field and its accessors to BaseRESP.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultPublishedUserRoute;

/**
 * 乘客已发布行程 回执对象
 */
public class PublishedRouteUserRESP extends BaseRESP {

    private ResultPublishedUserRoute resultObject;

    public ResultPublishedUserRoute getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultPublishedUserRoute resultObject) {
        this.resultObject = resultObject;
    }

}
