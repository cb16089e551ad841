/*
 * Wraps a NearbyJourneyBean list under result, storing and returning the same reference, which is
 * null until set.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

public class NearbyJourneyPageBean implements Serializable {
	
	private List<NearbyJourneyBean> result;

	public List<NearbyJourneyBean> getResult() {
		return result;
	}

	public void setResult(List<NearbyJourneyBean> result) {
		this.result = result;
	}
	
}
