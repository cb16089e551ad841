/*
 * Carries one driver's id, tel, nickname, rating and order count, plus a controller flag, as plain
 * private fields. Each field has its own getter and setter, with no checks, so any value,
 * including a null string, is stored as given.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 司机信息
 */
public class DriverBean implements Serializable {

    private int driverId;
    private String tel;
    private String nickName;
    /**
     * The rating is a float, so a value such as 4.5 keeps its fraction; it reads as 0 when never
     * set.
     */
    private float starNum;
    private int totalOrderNum;
    /**
     * This boolean is read through isController, the is-prefixed getter form.
     */
    private boolean controller;

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public float getStarNum() {
        return starNum;
    }

    public void setStarNum(float starNum) {
        this.starNum = starNum;
    }

    public int getTotalOrderNum() {
        return totalOrderNum;
    }

    public void setTotalOrderNum(int totalOrderNum) {
        this.totalOrderNum = totalOrderNum;
    }

    public boolean isController() {
        return controller;
    }

    public void setController(boolean controller) {
        this.controller = controller;
    }
}
