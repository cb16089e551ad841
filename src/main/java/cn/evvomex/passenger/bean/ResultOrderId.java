/*
 * Holds four int order ids, one for each kind of order, each with a plain getter and setter and no
 * checks.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultOrderId implements Serializable {
    /**
     * All four are primitive ints, so each reads 0 until its setter runs, and 0 cannot be told
     * apart from an id that was never filled in.
     */
    private int expressOrderId;
    private int orderId;
    private int airdromeOrderId;
    private int lineOrderId;

    public int getExpressOrderId() {
        return expressOrderId;
    }

    public void setExpressOrderId(int expressOrderId) {
        this.expressOrderId = expressOrderId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getAirdromeOrderId() {
        return airdromeOrderId;
    }

    public void setAirdromeOrderId(int airdromeOrderId) {
        this.airdromeOrderId = airdromeOrderId;
    }

    public int getLineOrderId() {
        return lineOrderId;
    }

    public void setLineOrderId(int lineOrderId) {
        this.lineOrderId = lineOrderId;
    }
}
