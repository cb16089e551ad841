/*
 * Serializable wrapper for a list of AppointmentDaysBean under days, kept by reference and null
 * until set.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

public class ResultAppointment implements Serializable {

    private List<AppointmentDaysBean> days;

    public List<AppointmentDaysBean> getDays() {
        return days;
    }

    public void setDays(List<AppointmentDaysBean> days) {
        this.days = days;
    }

}
