/*
 * Holds a price quote for one order: the order and pricing-rule ids, the total price, a coupon,
 * the car level, and an itemised breakdown of fees with the measures they are charged on. All
 * values are boxed, so each may be null until set. The class only stores them, and no method
 * derives one field from another, so totals such as price and payPrices are whatever the caller
 * sets. Two public string constants name a plus kind and a multiple kind of peak period, but the
 * class itself never compares peakPeriodType with them.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class KuaichePrePriceBean implements Serializable {

	/**
	 * Neither constant is checked by setPeakPeriodType, which accepts any string, including null.
	 */
	public static final String PEAK_PERIOD_TYPE_PLUS="plus";
	public static final String PEAK_PERIOD_TYPE_MULTIPLE="multiple";
	
	private Integer orderId;
	
	//获得订单价格
    private Integer orderPriceRuleId;
    /**
     * Fees here and below are Long, while the measured quantities (duration, distance,
     * longDistance and nightDistance) are Integer. The two kinds pair up by name, such as distance
     * with distanceFee, but no method relates them.
     */
    private Long price;
    private Integer couponId;
    /**
     * The coupon amount is an Integer while the fee fields are Long, so combining them mixes types
     * and needs non-null values to unbox.
     */
    private Integer coupon;
    private Integer carLevel; //小桥车型
    //价格信息
    private Long passengerAddFee;
    private Long startFee;
    /**
     * This duration is an Integer, unlike the int in KuaichePriceBean, so an unset value here is
     * null.
     */
    private Integer duration;
    private Long durationFee;
    private Integer distance;
    private Long distanceFee;
    private Long minFee;
    private Integer longDistance;
    private Long longDistanceFee;
    private Integer nightDistance;
    private Long nightDistanceFee;
    /**
     * A free string paired by name with peakPeriodVal; nothing in this class applies either value
     * to price or payPrices.
     */
    private String peakPeriodType;
    private Integer peakPeriodVal;
    private Long highSpeedFee;
    private Long bridgeFee;
    private Long stopFee;
    private Long otherFee;
    /**
     * payPrices is stored independently of price, coupon and the fees, and the class keeps no rule
     * that it equals any combination of them.
     */
    private Long payPrices;
    private String dynamic;//实时分钟，实时公里，实时高速，实时停车，实时过桥

	public Integer getOrderId() {
		return orderId;
	}
	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}
	public Integer getOrderPriceRuleId() {
		return orderPriceRuleId;
	}
	public void setOrderPriceRuleId(Integer orderPriceRuleId) {
		this.orderPriceRuleId = orderPriceRuleId;
	}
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
	
	public Integer getDuration() {
		return duration;
	}
	public void setDuration(Integer duration) {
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
	public String getDynamic() {
		return dynamic;
	}
	public void setDynamic(String dynamic) {
		this.dynamic = dynamic;
	}
}
