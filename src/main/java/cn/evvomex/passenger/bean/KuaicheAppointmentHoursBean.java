/*
 * Describes one bookable hour as a string label, together with the list of minute strings offered
 * within it; KuaicheAppointmentTimesBean nests a list of these for each day.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 快车可预约的小时和分钟
 */
public class KuaicheAppointmentHoursBean implements Serializable {

    private String hour;
    private ArrayList<String> mins;

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public ArrayList<String> getMins() {
        return mins;
    }

    public void setMins(ArrayList<String> mins) {
        this.mins = mins;
    }
}
