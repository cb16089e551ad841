/*
 * Same shape as AppointmentDaysBean, with a day, its text and its child times, except that the
 * times are plain strings rather than AppointmentChildrenBean objects.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 机场专送可预约的日期和时间
 */
public class AppointmentTimesBean implements Serializable {

    private String day;
    private String text;
    /**
     * Stored and returned by reference, not copied.
     */
    private List<String> children;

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

    public List<String> getChildren() {
        return children;
    }

    public void setChildren(List<String> children) {
        this.children = children;
    }
}
