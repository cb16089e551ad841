/*
 * Carries a list of SFCJourneyBean journeys. The field stays null until it is set, so callers must
 * check it before iterating.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

public class ResultPublishedDriverRoute implements Serializable {
    private List<SFCJourneyBean> journeys;

    public List<SFCJourneyBean> getJourneys() {
        return journeys;
    }

    public void setJourneys(List<SFCJourneyBean> journeys) {
        this.journeys = journeys;
    }
}
