/*
 * Wraps one SFCPrePriceBean in prePrice, and the getter returns null until the setter has been
 * called.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultSFCPrePrice implements Serializable {
    private SFCPrePriceBean prePrice;

    public SFCPrePriceBean getPrePrice() {
        return prePrice;
    }

    public void setPrePrice(SFCPrePriceBean prePrice) {
        this.prePrice = prePrice;
    }
}
