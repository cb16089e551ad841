/*
 * Holds one recommended user as a tel string and a count of completed orders; the count is a
 * primitive int that defaults to 0.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 推荐用户
 */
public class RecommendListBean implements Serializable {

    private String userTel;
    private int completedOrdersCounts;

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public int getCompletedOrdersCounts() {
        return completedOrdersCounts;
    }

    public void setCompletedOrdersCounts(int completedOrdersCounts) {
        this.completedOrdersCounts = completedOrdersCounts;
    }
}
