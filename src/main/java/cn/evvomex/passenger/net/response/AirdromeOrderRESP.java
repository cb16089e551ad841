/*
 * Gson fills resultObject from the reply field of that name, beside the inherited returnCode and
 * returnMsg; it stays null when that field is absent.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultAirdromeOrder;

/**
 * 机场订单详情 回执对象
 */
public class AirdromeOrderRESP extends BaseRESP {

    private ResultAirdromeOrder resultObject;

    public ResultAirdromeOrder getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultAirdromeOrder resultObject) {
        this.resultObject = resultObject;
    }

}
