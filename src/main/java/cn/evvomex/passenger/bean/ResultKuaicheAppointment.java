/*
 * Serializable wrapper for a list of KuaicheAppointmentTimesBean under times, kept by reference
 * and null until set.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

public class ResultKuaicheAppointment implements Serializable {

    private List<KuaicheAppointmentTimesBean> times;

    public List<KuaicheAppointmentTimesBean> getTimes() {
        return times;
    }

    public void setTimes(List<KuaicheAppointmentTimesBean> times) {
        this.times = times;
    }
}
