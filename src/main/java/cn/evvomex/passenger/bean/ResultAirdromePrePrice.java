/*
 * Serializable wrapper holding a single AirdromePrePriceBean under prePrice, which is null until
 * setPrePrice is called.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultAirdromePrePrice implements Serializable {

    private AirdromePrePriceBean prePrice;

    public AirdromePrePriceBean getPrePrice() {
        return prePrice;
    }

    public void setPrePrice(AirdromePrePriceBean prePrice) {
        this.prePrice = prePrice;
    }
}
