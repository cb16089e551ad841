/*
 * ApiClient passes this object to onSuccess only when returnCode is 0; resultObject is null if the
 * reply has no field of that name.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultAirdromePrePrice;

/**
 * 机场订单预估价 回执对象
 */
public class AirdromePrePriceRESP extends BaseRESP {

    private ResultAirdromePrePrice resultObject;

    public ResultAirdromePrePrice getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultAirdromePrePrice resultObject) {
        this.resultObject = resultObject;
    }

}
