/*
 * Wraps a reply's resultObject payload as a ResultKuaicheAppointment beside the BaseRESP fields;
 * it is null until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultKuaicheAppointment;

/**
 * 快车预约时间 回执对象
 */
public class KuaicheAppointmentRESP extends BaseRESP {

    private ResultKuaicheAppointment resultObject;

    public ResultKuaicheAppointment getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultKuaicheAppointment resultObject) {
        this.resultObject = resultObject;
    }

}
