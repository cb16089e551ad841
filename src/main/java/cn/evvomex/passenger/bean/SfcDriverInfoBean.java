/*
 * Carries four text fields about a ride-share car owner (name, phone, licence number and car
 * description) as a Serializable bean. Every field starts as null, and the setters store whatever
 * is passed without checks.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 顺风车车主信息
 */
public class SfcDriverInfoBean implements Serializable {

    private String username;
    private String tel;
    private String licenceNum;
    private String carInfo;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getLicenceNum() {
        return licenceNum;
    }

    public void setLicenceNum(String licenceNum) {
        this.licenceNum = licenceNum;
    }

    public String getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(String carInfo) {
        this.carInfo = carInfo;
    }
}
