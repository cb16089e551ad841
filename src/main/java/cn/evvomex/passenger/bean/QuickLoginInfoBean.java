/*
 * Holds a quick-login result: a token string and a new-user flag.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 快捷登录结果
 */
public class QuickLoginInfoBean implements Serializable {

    private String token;
    private boolean isNewUser;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The getter is named isIsNewUser because the field name already starts with is.
     */
    public boolean isIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }
}
