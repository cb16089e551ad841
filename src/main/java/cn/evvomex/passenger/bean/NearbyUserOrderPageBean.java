/*
 * Wraps a NearbyUserOrderBean list under result, storing and returning the same reference, which
 * is null until set.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

public class NearbyUserOrderPageBean implements Serializable {
	
	private List<NearbyUserOrderBean> result;

	public List<NearbyUserOrderBean> getResult() {
		return result;
	}

	public void setResult(List<NearbyUserOrderBean> result) {
		this.result = result;
	}
	
}
