/*
 * Wraps a reply's resultObject payload as a ResultNearbyUserOrder beside the BaseRESP fields; it
 * is null until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultNearbyUserOrder;

/**
 * 附近乘客订单 回执对象
 */
public class NearbyUserOrderRESP extends BaseRESP {

    private ResultNearbyUserOrder resultObject;

    public ResultNearbyUserOrder getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultNearbyUserOrder resultObject) {
        this.resultObject = resultObject;
    }

}
