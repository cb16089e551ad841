/*
 * Holds the passenger-side price of one trip: total price, coupon, car level, an itemised fee
 * breakdown with the measures each fee uses, the amount to pay, a third-party pay amount and a
 * paid flag. It repeats KuaichePrePriceBean's price fields but drops the order and pricing-rule
 * ids and the dynamic string, adds thirdPayPrice and paid, and keeps duration as a primitive int.
 * Values are only stored and returned, and none is computed from another.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class KuaichePriceBean implements Serializable { //乘客端使用
    //获得订单价格
    private Long price;
    private Integer couponId;
    private Integer coupon;
    private Integer carLevel; //小桥车型
    private Long passengerAddFee;
    private Long startFee;
    /**
     * Primitive int, so a missing duration reads 0 rather than null, unlike the boxed Integer
     * measures around it. Passing KuaichePrePriceBean's Integer duration to setDuration unboxes it
     * and throws if that value is null.
     */
    private int duration;
    private Long durationFee;
    private Integer distance;
    private Long distanceFee;
    private Long minFee;
    private Integer longDistance;
    private Long longDistanceFee;
    private Integer nightDistance;
    private Long nightDistanceFee;
    /**
     * A free string with no check against KuaichePrePriceBean's plus and multiple constants; it is
     * paired by name with peakPeriodVal, and neither is applied to any price here.
     */
    private String peakPeriodType;
    private Integer peakPeriodVal;
    private Long highSpeedFee;
    private Long bridgeFee;
    private Long stopFee;
    private Long otherFee;
    private Long payPrices;
    /**
     * Kept apart from payPrices, and the class does not check that the two agree or that either
     * stays within price.
     */
    private Long thirdPayPrice;
    
    /**
     * Boxed Boolean with three states: true, false, and null when never set. Testing it directly
     * in an if statement throws on null.
     */
    private Boolean paid;
    
	public Long getPrice() {
		return price;
	}
	public void setPrice(Long price) {
		this.price = price;
	}
	public Integer getCouponId() {
		return couponId;
	}
	public void setCouponId(Integer couponId) {
		this.couponId = couponId;
	}
	public Integer getCoupon() {
		return coupon;
	}
	public void setCoupon(Integer coupon) {
		this.coupon = coupon;
	}
	public Integer getCarLevel() {
		return carLevel;
	}
	public void setCarLevel(Integer carLevel) {
		this.carLevel = carLevel;
	}
	public Long getPassengerAddFee() {
		return passengerAddFee;
	}
	public void setPassengerAddFee(Long passengerAddFee) {
		this.passengerAddFee = passengerAddFee;
	}
	public Long getStartFee() {
		return startFee;
	}
	public void setStartFee(Long startFee) {
		this.startFee = startFee;
	}
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public Long getDurationFee() {
		return durationFee;
	}
	public void setDurationFee(Long durationFee) {
		this.durationFee = durationFee;
	}
	public Integer getDistance() {
		return distance;
	}
	public void setDistance(Integer distance) {
		this.distance = distance;
	}
	
	public Long getDistanceFee() {
		return distanceFee;
	}
	public void setDistanceFee(Long distanceFee) {
		this.distanceFee = distanceFee;
	}
	public Long getMinFee() {
		return minFee;
	}
	public void setMinFee(Long minFee) {
		this.minFee = minFee;
	}
	public Integer getLongDistance() {
		return longDistance;
	}
	public void setLongDistance(Integer longDistance) {
		this.longDistance = longDistance;
	}
	public Long getLongDistanceFee() {
		return longDistanceFee;
	}
	public void setLongDistanceFee(Long longDistanceFee) {
		this.longDistanceFee = longDistanceFee;
	}
	public Integer getNightDistance() {
		return nightDistance;
	}
	public void setNightDistance(Integer nightDistance) {
		this.nightDistance = nightDistance;
	}
	
	public Long getNightDistanceFee() {
		return nightDistanceFee;
	}
	public void setNightDistanceFee(Long nightDistanceFee) {
		this.nightDistanceFee = nightDistanceFee;
	}
	public String getPeakPeriodType() {
		return peakPeriodType;
	}
	public void setPeakPeriodType(String peakPeriodType) {
		this.peakPeriodType = peakPeriodType;
	}
	public Integer getPeakPeriodVal() {
		return peakPeriodVal;
	}
	public void setPeakPeriodVal(Integer peakPeriodVal) {
		this.peakPeriodVal = peakPeriodVal;
	}
	public Long getHighSpeedFee() {
		return highSpeedFee;
	}
	public void setHighSpeedFee(Long highSpeedFee) {
		this.highSpeedFee = highSpeedFee;
	}
	public Long getBridgeFee() {
		return bridgeFee;
	}
	public void setBridgeFee(Long bridgeFee) {
		this.bridgeFee = bridgeFee;
	}
	public Long getStopFee() {
		return stopFee;
	}
	public void setStopFee(Long stopFee) {
		this.stopFee = stopFee;
	}
	public Long getOtherFee() {
		return otherFee;
	}
	public void setOtherFee(Long otherFee) {
		this.otherFee = otherFee;
	}
	public Long getPayPrices() {
		return payPrices;
	}
	public void setPayPrices(Long payPrices) {
		this.payPrices = payPrices;
	}
	public Long getThirdPayPrice() {
		return thirdPayPrice;
	}
	public void setThirdPayPrice(Long thirdPayPrice) {
		this.thirdPayPrice = thirdPayPrice;
	}
	public Boolean getPaid() {
		return paid;
	}
	public void setPaid(Boolean paid) {
		this.paid = paid;
	}
	
}
