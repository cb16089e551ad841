/*
 * Serializable wrapper for a NearbyJourneyPageBean under matchedJourneys, the same page type that
 * ResultNearbyJourney holds under nearbyJourneys.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultMatchedJourney implements Serializable {

    private NearbyJourneyPageBean matchedJourneys;

    public NearbyJourneyPageBean getMatchedJourneys() {
        return matchedJourneys;
    }

    public void setMatchedJourneys(NearbyJourneyPageBean matchedJourneys) {
        this.matchedJourneys = matchedJourneys;
    }


}
