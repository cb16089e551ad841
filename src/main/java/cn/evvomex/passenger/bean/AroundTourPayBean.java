/*
 * Serializable holder for a tour's prepayment figures: full price, upfront price and the part paid
 * through a third party, all boxed Integers that are null when unset.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 周边游预付价格
 */
public class AroundTourPayBean implements Serializable {

    private Integer price;
    private Integer frontPrice;
    private Integer thirdPayPrice;

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getFrontPrice() {
        return frontPrice;
    }

    public void setFrontPrice(Integer frontPrice) {
        this.frontPrice = frontPrice;
    }

    public Integer getThirdPayPrice() {
        return thirdPayPrice;
    }

    public void setThirdPayPrice(Integer thirdPayPrice) {
        this.thirdPayPrice = thirdPayPrice;
    }
}
