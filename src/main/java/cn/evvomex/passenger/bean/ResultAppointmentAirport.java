/*
 * Serializable wrapper for a list of AppointmentTimesBean under times; the setter stores the
 * caller's list reference directly.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

public class ResultAppointmentAirport implements Serializable {

    private List<AppointmentTimesBean> times;

    public List<AppointmentTimesBean> getTimes() {
        return times;
    }

    public void setTimes(List<AppointmentTimesBean> times) {
        this.times = times;
    }
}
