/*
 * Describes one nearby passenger order for a listing: its id, the user's name and gender code, a
 * count, an optional price, the start time and the start and end names.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 附近的乘客订单
 */
public class NearbyUserOrderBean implements Serializable {

    private int id;
    private String username;
    /**
     * Gender is a raw int code, as in NearbyJourneyBean.
     */
    private int gender;
    private int num;
    /**
     * orderPrice is a boxed Integer, so it can be null when no price is set, unlike num and
     * startTime, which default to 0. Unboxing a null into an int throws NullPointerException.
     */
    private Integer orderPrice;
    private long startTime;
    private String startName;
    private String endName;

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public Integer getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(Integer orderPrice) {
        this.orderPrice = orderPrice;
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
}
