/*
 * Parsed by Gson together with BaseRESP's code and message; resultObject stays null when the reply
 * omits that field.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultAppointmentAirport;

/**
 * 机场预约时间 回执对象
 */
public class AppointmentAirportRESP extends BaseRESP {

    private ResultAppointmentAirport resultObject;

    public ResultAppointmentAirport getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultAppointmentAirport resultObject) {
        this.resultObject = resultObject;
    }

}
