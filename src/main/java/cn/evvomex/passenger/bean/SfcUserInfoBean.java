/*
 * Serializable holder for a rider's name and phone text. Both start as null, and the setters store
 * any value unchecked.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 顺风车乘客信息
 */
public class SfcUserInfoBean implements Serializable {

    private String username;
    private String tel;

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
}
