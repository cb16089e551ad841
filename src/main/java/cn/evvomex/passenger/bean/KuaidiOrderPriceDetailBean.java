/*
 * Holds one price breakdown: a chartered flag, coupon id, price, base price, driver add-on fee,
 * order price, coupon amount, pay price and third-party pay price, plus a paid flag. Each value is
 * stored and returned as given, with no arithmetic between them, and all are boxed, so each reads
 * null until set.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

//实时价格
public class KuaidiOrderPriceDetailBean implements Serializable {
	/**
	 * Boxed Boolean, so it can be null. KuaidiPrePriceBean holds one instance for each charter
	 * case without setting this flag itself.
	 */
	private Boolean chartered;
	private Integer couponId;
	private Long price;
	private Long basePrice;
	private Long driverAddFee;
	private Long orderPrice;
	private Long couponPrice;
	private Long payPrice;
	private Long thirdPayPrice;
	private Boolean paid;
	
	public Long getPrice() {
		return price;
	}
	public void setPrice(Long price) {
		this.price = price;
	}
	public Boolean getChartered() {
		return chartered;
	}
	public void setChartered(Boolean chartered) {
		this.chartered = chartered;
	}
	public Long getBasePrice() {
		return basePrice;
	}
	public void setBasePrice(Long basePrice) {
		this.basePrice = basePrice;
	}
	public Long getDriverAddFee() {
		return driverAddFee;
	}
	public void setDriverAddFee(Long driverAddFee) {
		this.driverAddFee = driverAddFee;
	}
	public Long getOrderPrice() {
		return orderPrice;
	}
	public void setOrderPrice(Long orderPrice) {
		this.orderPrice = orderPrice;
	}
	public Long getCouponPrice() {
		return couponPrice;
	}
	public void setCouponPrice(Long couponPrice) {
		this.couponPrice = couponPrice;
	}
	public Integer getCouponId() {
		return couponId;
	}
	public void setCouponId(Integer couponId) {
		this.couponId = couponId;
	}
	public Long getPayPrice() {
		return payPrice;
	}
	public void setPayPrice(Long payPrice) {
		this.payPrice = payPrice;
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
