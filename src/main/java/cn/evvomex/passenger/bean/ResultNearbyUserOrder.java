/*
 * Serializable wrapper for a NearbyUserOrderPageBean under nearbyUserOrders; the setter keeps the
 * given reference and the getter returns it unchanged.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultNearbyUserOrder implements Serializable{

    private NearbyUserOrderPageBean nearbyUserOrders;

    public NearbyUserOrderPageBean getNearbyUserOrders() {
        return nearbyUserOrders;
    }

    public void setNearbyUserOrders(NearbyUserOrderPageBean nearbyUserOrders) {
        this.nearbyUserOrders = nearbyUserOrders;
    }


}
