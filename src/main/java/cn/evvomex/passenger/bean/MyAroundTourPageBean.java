/*
 * Wraps one HotAroundTourBean under the name travelOrders, the same type that
 * HotAroundTourPageBean uses for travelGroups, and it is null until set.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class MyAroundTourPageBean implements Serializable {
	
	private HotAroundTourBean travelOrders;

	public HotAroundTourBean getTravelOrders() {
		return travelOrders;
	}

	public void setTravelOrders(HotAroundTourBean travelOrders) {
		this.travelOrders = travelOrders;
	}
	
}
