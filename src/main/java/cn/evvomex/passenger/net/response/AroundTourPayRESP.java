/*
 * ApiClient passes this object to onSuccess only when returnCode is 0; resultObject is null if the
 * reply omits that field.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.AroundTourPayBean;

/**
 * 周边游预支付 回执对象
 */
public class AroundTourPayRESP extends BaseRESP {

    private AroundTourPayBean resultObject;

    public AroundTourPayBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(AroundTourPayBean resultObject) {
        this.resultObject = resultObject;
    }

}
