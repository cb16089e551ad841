/*
 * Wraps one QuickLoginInfoBean, and getInfo returns whatever the setter last stored, or null.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultQuickLogin implements Serializable {

    private QuickLoginInfoBean info;

    public QuickLoginInfoBean getInfo() {
        return info;
    }

    public void setInfo(QuickLoginInfoBean info) {
        this.info = info;
    }
}
