/*
 * Gson reads resultObject from the reply field of the same name; ApiClient hands the object to
 * onSuccess only when returnCode is 0.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultAppointment;

/**
 * 预约时间 回执对象
 */
public class AppointmentRESP extends BaseRESP {

    private ResultAppointment resultObject;

    public ResultAppointment getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultAppointment resultObject) {
        this.resultObject = resultObject;
    }

}
