/*
 * Holds one SFCJourneyBean and one SFCOrderBean side by side. Nothing in the code links the two
 * fields, so the caller may set either, both or neither.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultSfcPublishRoute implements Serializable {

    private SFCJourneyBean journey;
    private SFCOrderBean order;

    public SFCJourneyBean getJourney() {
        return journey;
    }

    public void setJourney(SFCJourneyBean journey) {
        this.journey = journey;
    }

    public SFCOrderBean getOrder() {
        return order;
    }

    public void setOrder(SFCOrderBean order) {
        this.order = order;
    }
}
