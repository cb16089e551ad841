/*
 * Serializable holder for one bookable time, kept as a single display string.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 可预约的时间
 */
public class AppointmentChildrenBean implements Serializable {

    private String appointmentText;

    public String getAppointmentText() {
        return appointmentText;
    }

    public void setAppointmentText(String appointmentText) {
        this.appointmentText = appointmentText;
    }
}
