/*
 * Serializable response pairing a BargainLogsPageBean with a TravelOrderPrice, so both arrive in
 * one object.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultBargainLogs implements Serializable {

    private BargainLogsPageBean bargainLogs;
    /**
     * The two fields are independent: setting the price leaves bargainLogs unchanged, and either
     * may be null.
     */
    private TravelOrderPrice travelOrderPrice;

    public TravelOrderPrice getTravelOrderPrice() {
        return travelOrderPrice;
    }

    public void setTravelOrderPrice(TravelOrderPrice travelOrderPrice) {
        this.travelOrderPrice = travelOrderPrice;
    }

    public BargainLogsPageBean getBargainLogs() {
        return bargainLogs;
    }

    public void setBargainLogs(BargainLogsPageBean bargainLogs) {
        this.bargainLogs = bargainLogs;
    }
}
