/*
 * Serializable holder for one bookable day: a day value, its display text, and the list of
 * bookable times under it, each an AppointmentChildrenBean.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 可预约的日期
 */
public class AppointmentDaysBean implements Serializable {

    private String day;
    private String text;
    /**
     * Null until set; callers must check before iterating.
     */
    private List<AppointmentChildrenBean> children;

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

    public List<AppointmentChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<AppointmentChildrenBean> children) {
        this.children = children;
    }
}
