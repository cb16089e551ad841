/*
 * Serializable holder for one balance log entry: an amount, the time it was logged and a short
 * type description.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 余额明细
 */
public class BalanceBean implements Serializable {

    /**
     * Boxed, so it can be null, while logTime is a primitive long that defaults to 0.
     */
    private Long amount;
    private long logTime;
    private String typeBrief;

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public long getLogTime() {
        return logTime;
    }

    public void setLogTime(long logTime) {
        this.logTime = logTime;
    }

    public String getTypeBrief() {
        return typeBrief;
    }

    public void setTypeBrief(String typeBrief) {
        this.typeBrief = typeBrief;
    }
}
