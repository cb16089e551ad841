/*
 * Holds a distance and a duration as boxed Integers, so either can be null when not supplied; no
 * units are given here.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 司机距离和预计时间
 */
public class PreDistanceBean implements Serializable {

    private Integer distance;
    private Integer duration;

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }
}
