/*
 * Wraps a list of MyTravelBean under result, storing and returning the same list reference.
 */
package cn.evvomex.passenger.bean;

import java.util.List;

public class MyTraveCompletedOrdersResultBean {
	private List<MyTravelBean> result;

	public List<MyTravelBean> getResult() {
		return result;
	}

	public void setResult(List<MyTravelBean> result) {
		this.result = result;
	}
}
