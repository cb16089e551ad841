/*
 * Describes one bookable day as a day string, a text string and a list of
 * KuaicheAppointmentHoursBean, each holding an hour and its minutes. A full choice is therefore
 * read in three steps: day, then hour, then minute.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 快车可预约的日期
 */
public class KuaicheAppointmentTimesBean implements Serializable {

    private String day;
    private String text;
    private List<KuaicheAppointmentHoursBean> hours;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<KuaicheAppointmentHoursBean> getHours() {
        return hours;
    }

    public void setHours(List<KuaicheAppointmentHoursBean> hours) {
        this.hours = hours;
    }
}
