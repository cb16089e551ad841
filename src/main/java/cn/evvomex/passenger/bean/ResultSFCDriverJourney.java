/*
 * Pairs a SfcDriverInfoBean with one SFCJourneyBean so both can be passed around as one object.
 * The two fields are independent, and either may be null until its setter runs.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultSFCDriverJourney implements Serializable {
    private SfcDriverInfoBean driverInfo; // 师傅信息 User由于太多信息，不一一赘述。
    private SFCJourneyBean journey; // 顺风车行程信息

    public SfcDriverInfoBean getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(SfcDriverInfoBean driverInfo) {
        this.driverInfo = driverInfo;
    }

    public SFCJourneyBean getJourney() {
        return journey;
    }

    public void setJourney(SFCJourneyBean journey) {
        this.journey = journey;
    }
}
