/*
 * Serializable pair of PinChePrePriceDetailBean quotes, one under noCarpool and one under carpool,
 * so a single response carries both options side by side.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class PinChePrePriceBean implements Serializable {

    private PinChePrePriceDetailBean noCarpool;
    private PinChePrePriceDetailBean carpool;

    public PinChePrePriceDetailBean getNoCarpool() {
        return noCarpool;
    }

    public void setNoCarpool(PinChePrePriceDetailBean noCarpool) {
        this.noCarpool = noCarpool;
    }

    public PinChePrePriceDetailBean getCarpool() {
        return carpool;
    }

    public void setCarpool(PinChePrePriceDetailBean carpool) {
        this.carpool = carpool;
    }
}
