/*
 * Describes one nearby driver journey for a listing: its id, the user's name and gender code, the
 * remaining count, the start time, the start and end names and the car info. All values are stored
 * as given.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 附近的车主行程
 */
public class NearbyJourneyBean implements Serializable {

    private int id;
    private String username;
    /**
     * Gender is a raw int code whose values the bean does not define.
     */
    private int gender;
    /**
     * remainedNum is a primitive int, so an unset value reads as 0 and cannot be told apart from a
     * real zero.
     */
    private int remainedNum;
    /**
     * startTime is a long with no unit stated here, and it defaults to 0.
     */
    private long startTime;
    private String startName;
    private String endName;
    private String carInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getRemainedNum() {
        return remainedNum;
    }

    public void setRemainedNum(int remainedNum) {
        this.remainedNum = remainedNum;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public String getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(String carInfo) {
        this.carInfo = carInfo;
    }
}
