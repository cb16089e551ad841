/*
 * Serializable bundle for one express order: the KuaidiOrderBean, car, driver, price detail,
 * preDistance and comment, each read and written through its own accessor pair.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultKuaidiOrder implements Serializable {

    /**
     * Field names use the express wording, so the order and its price are read through
     * getExpressOrder and getExpressOrderPrice rather than through names that contain Kuaidi.
     */
    private KuaidiOrderBean expressOrder;
    private CarBean car;
    private DriverBean driver;
    private KuaidiOrderPriceDetailBean expressOrderPrice;
    private PreDistanceBean preDistance;

    /**
     * Like every other reference here, comment starts null and is filled only when setComment is
     * called.
     */
    private CommentBean comment;

    public KuaidiOrderBean getExpressOrder() {
        return expressOrder;
    }

    public void setExpressOrder(KuaidiOrderBean expressOrder) {
        this.expressOrder = expressOrder;
    }

    public CarBean getCar() {
        return car;
    }

    public void setCar(CarBean car) {
        this.car = car;
    }

    public DriverBean getDriver() {
        return driver;
    }

    public void setDriver(DriverBean driver) {
        this.driver = driver;
    }

    public KuaidiOrderPriceDetailBean getExpressOrderPrice() {
        return expressOrderPrice;
    }

    public void setExpressOrderPrice(KuaidiOrderPriceDetailBean expressOrderPrice) {
        this.expressOrderPrice = expressOrderPrice;
    }


    public PreDistanceBean getPreDistance() {
        return preDistance;
    }

    public void setPreDistance(PreDistanceBean preDistance) {
        this.preDistance = preDistance;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }
}
