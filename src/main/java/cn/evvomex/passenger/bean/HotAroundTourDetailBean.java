/*
 * Holds one tour's details: a free-text description, an Integer balance, and the order, order
 * price, group and spot objects it groups together. Each field is read and replaced only through
 * its own getter and setter, with no checks or defaults, so any field reads null until it is set.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class HotAroundTourDetailBean implements Serializable {
	
	private String description;
	/**
	 * Boxed Integer, so an unset balance is null rather than zero, and unboxing it into an int
	 * would throw.
	 */
	private Integer balance;
	private TravelOrder travelOrder;
	private TravelOrderPrice travelOrderPrice;
	private TravelGroup travelGroup;
	private TravelSpot travelSpot;
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Integer getBalance() {
		return balance;
	}
	public void setBalance(Integer balance) {
		this.balance = balance;
	}
	public TravelOrder getTravelOrder() {
		return travelOrder;
	}
	public void setTravelOrder(TravelOrder travelOrder) {
		this.travelOrder = travelOrder;
	}
	public TravelOrderPrice getTravelOrderPrice() {
		return travelOrderPrice;
	}
	public void setTravelOrderPrice(TravelOrderPrice travelOrderPrice) {
		this.travelOrderPrice = travelOrderPrice;
	}
	public TravelGroup getTravelGroup() {
		return travelGroup;
	}
	public void setTravelGroup(TravelGroup travelGroup) {
		this.travelGroup = travelGroup;
	}
	public TravelSpot getTravelSpot() {
		return travelSpot;
	}
	public void setTravelSpot(TravelSpot travelSpot) {
		this.travelSpot = travelSpot;
	}
	
}
