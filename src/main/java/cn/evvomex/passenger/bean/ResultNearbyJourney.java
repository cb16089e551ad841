/*
 * Serializable wrapper holding a NearbyJourneyPageBean under nearbyJourneys, stored by reference
 * and null until its setter is called.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultNearbyJourney implements Serializable{

    private NearbyJourneyPageBean nearbyJourneys;

    public NearbyJourneyPageBean getNearbyJourneys() {
        return nearbyJourneys;
    }

    public void setNearbyJourneys(NearbyJourneyPageBean nearbyJourneys) {
        this.nearbyJourneys = nearbyJourneys;
    }


}
