/*
 * Wraps a single HotAroundTourBean under the name travelGroups, which stays null until the setter
 * runs.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class HotAroundTourPageBean implements Serializable {
	
	private HotAroundTourBean travelGroups;

	public HotAroundTourBean getTravelGroups() {
		return travelGroups;
	}

	public void setTravelGroups(HotAroundTourBean travelGroups) {
		this.travelGroups = travelGroups;
	}
	
}
