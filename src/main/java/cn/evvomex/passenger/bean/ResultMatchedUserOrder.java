/*
 * Serializable wrapper for a NearbyUserOrderPageBean under matchedUserOrders; the same page type
 * appears in ResultNearbyUserOrder under another name.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultMatchedUserOrder implements Serializable {

    private NearbyUserOrderPageBean matchedUserOrders;

    public NearbyUserOrderPageBean getMatchedUserOrders() {
        return matchedUserOrders;
    }

    public void setMatchedUserOrders(NearbyUserOrderPageBean matchedUserOrders) {
        this.matchedUserOrders = matchedUserOrders;
    }

}
