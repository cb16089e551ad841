/*
 * Wraps one UserCommonAddrBean, and getUserAddr returns the last value set, or null.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultUserAddr implements Serializable {

    private UserCommonAddrBean userAddr;

    public UserCommonAddrBean getUserAddr() {
        return userAddr;
    }

    public void setUserAddr(UserCommonAddrBean userAddr) {
        this.userAddr = userAddr;
    }
}
