/*
 * Holds the price breakdown of one travel order: total, deposit, coupon deduction, deposit paid
 * and the bargain adjustment, all as boxed Long values. It also holds coupon links and a final
 * payment figure, none of which is computed here.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class TravelOrderPrice implements Serializable{

    /**
     * A fixed serialVersionUID means earlier serialized instances stay readable only while this
     * value and the field layout remain compatible.
     */
    private static final long serialVersionUID = 4865409464815200712L;

    private Long id;

    // 关联的订单id
    private Long travelOrderId;

    // 订单总金额，包含司机加价和砍价
    private Long price;

    // 定金金额，包含司机加价、砍价、优惠券抵扣部分
    private Long frontPrice;

    // 优惠券抵扣金额
    private Long couponPrice;

    // 关联的优惠券id
    private Integer couponId;

    // 优惠券使用部分， 1:定金部分、 2:尾款部分
    private Integer couponUsePart;

    // 支付定金金额
    private Long payFrontPrice;

    // 砍价金额， 正数表示加钱， 负数表示砍价
    private Long bargainPrice;

    // 用户支付尾款时用到的
    private Integer payFinalPrice;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTravelOrderId() {
        return travelOrderId;
    }

    public void setTravelOrderId(Long travelOrderId) {
        this.travelOrderId = travelOrderId;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public Long getFrontPrice() {
        return frontPrice;
    }

    public void setFrontPrice(Long frontPrice) {
        this.frontPrice = frontPrice;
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

    /**
     * Returns the Integer as it is stored, and this class never rejects null or values other than
     * 1 or 2.
     */
    public Integer getCouponUsePart() {
        return couponUsePart;
    }

    public void setCouponUsePart(Integer couponUsePart) {
        this.couponUsePart = couponUsePart;
    }

    public Long getPayFrontPrice() {
        return payFrontPrice;
    }

    public void setPayFrontPrice(Long payFrontPrice) {
        this.payFrontPrice = payFrontPrice;
    }

    /**
     * bargainPrice is signed, so a value of -500 records a 500 cut. The class never combines it
     * with price, so any adjustment must be applied by the caller.
     */
    public Long getBargainPrice() {
        return bargainPrice;
    }

    public void setBargainPrice(Long bargainPrice) {
        this.bargainPrice = bargainPrice;
    }

    /**
     * payFinalPrice is an Integer while the other amounts are Long, so callers mixing them must
     * widen it, and a null value throws NullPointerException when unboxed.
     */
    public Integer getPayFinalPrice() {
        return payFinalPrice;
    }

    public void setPayFinalPrice(Integer payFinalPrice) {
        this.payFinalPrice = payFinalPrice;
    }
}
