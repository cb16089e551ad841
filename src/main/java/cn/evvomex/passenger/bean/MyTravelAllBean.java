/*
 * Groups trips into processing, reserved and completed sets. The first two are plain MyTravelBean
 * lists, while completed orders sit one level deeper inside a MyTraveCompletedOrdersResultBean and
 * are read through getCompletedOrders().getResult(). Unlike the Serializable page beans, neither
 * this class nor its completed-orders wrapper implements Serializable.
 */
package cn.evvomex.passenger.bean;

import java.util.List;

public class MyTravelAllBean {

	private List<MyTravelBean> processingOrders;
	private List<MyTravelBean> reservedOrders;
	private MyTraveCompletedOrdersResultBean completedOrders;

	public List<MyTravelBean> getProcessingOrders() {
		return processingOrders;
	}

	public void setProcessingOrders(List<MyTravelBean> processingOrders) {
		this.processingOrders = processingOrders;
	}

	public List<MyTravelBean> getReservedOrders() {
		return reservedOrders;
	}

	public void setReservedOrders(List<MyTravelBean> reservedOrders) {
		this.reservedOrders = reservedOrders;
	}

	public MyTraveCompletedOrdersResultBean getCompletedOrders() {
		return completedOrders;
	}

	public void setCompletedOrders(
			MyTraveCompletedOrdersResultBean completedOrders) {
		this.completedOrders = completedOrders;
	}

}
