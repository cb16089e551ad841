/*
 * Records one bargain step on a travel order: the helper's id, the price before the step, the
 * amount of the step and the price after it, along with a creation time.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class TravelOrderBargainLog implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds while the fields
     * stay compatible. Changing this value makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 5675719210664609251L;

    private Long id;

    private Long travelOrderId;

    /**
     * helperId is an Integer, while id and travelOrderId are Long, so callers must not assume that
     * all ids share one type.
     */
    private Integer helperId;

    /**
     * 旧的砍价金额， 单位分
     */
    private Long beforeBargainPrice;

    /**
     * 本次砍价金额，单位分
     */
    private Long bargainPrice;

    /**
     * 新的砍价金额， 单位分
     */
    private Long afterBargainPrice;

    /**
     * 操作时间
     */
    private long createTime;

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

    public Integer getHelperId() {
        return helperId;
    }

    public void setHelperId(Integer helperId) {
        this.helperId = helperId;
    }

    public Long getBeforeBargainPrice() {
        return beforeBargainPrice;
    }

    public void setBeforeBargainPrice(Long beforeBargainPrice) {
        this.beforeBargainPrice = beforeBargainPrice;
    }

    public Long getBargainPrice() {
        return bargainPrice;
    }

    public void setBargainPrice(Long bargainPrice) {
        this.bargainPrice = bargainPrice;
    }

    /**
     * All three amounts are stored as given. Nothing here checks that after equals before adjusted
     * by bargainPrice, so values such as 5000, 300 and 4700 are accepted without any arithmetic.
     */
    public Long getAfterBargainPrice() {
        return afterBargainPrice;
    }

    public void setAfterBargainPrice(Long afterBargainPrice) {
        this.afterBargainPrice = afterBargainPrice;
    }

    /**
     * createTime is a primitive long, unlike the boxed id and price fields, so it reads 0 rather
     * than null when unset.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
