/*
 * Wraps a single UserBean under the user field, which stays null until setUser is called.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 用户信息
 */
public class ResultUser implements Serializable {

    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
