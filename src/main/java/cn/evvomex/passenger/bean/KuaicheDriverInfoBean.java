/*
 * Carries a driver's id, nickname, tel, rating and order count for a kuaiche order, set and read
 * through plain getters and setters with no checks.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 快车司机信息
 */
public class KuaicheDriverInfoBean implements Serializable {

    private int driverId;
    private String nickName;
    private String tel;
    /**
     * The rating is a float, so a fraction such as 4.5 is kept; unlike DriverBean, this bean has
     * no controller flag.
     */
    private float starNum;
    private int totalOrderNum;

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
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
}
