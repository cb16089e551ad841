/*
 * Serializable bundle for one Kuaiche order holding the order itself, car, driver info,
 * driverLocation, price and comment, each with its own accessor pair and no shared logic.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultKuaicheOrder implements Serializable {

    private CarBean car;
    private CommentBean comment;
    /**
     * Unlike the airdrome and line order results, the driver here is a KuaicheDriverInfoBean and
     * the price sits under orderPrice, so code that handles several order kinds cannot share one
     * accessor.
     */
    private DriverLocationBean driverLocation;
    private KuaicheOrderBean order;
    private KuaicheDriverInfoBean driver;
    private KuaichePriceBean orderPrice;

    public DriverLocationBean getDriverLocation() {
        return driverLocation;
    }

    public void setDriverLocation(DriverLocationBean driverLocation) {
        this.driverLocation = driverLocation;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public KuaicheOrderBean getOrder() {
        return order;
    }

    public void setOrder(KuaicheOrderBean order) {
        this.order = order;
    }

    public KuaicheDriverInfoBean getDriver() {
        return driver;
    }

    public void setDriver(KuaicheDriverInfoBean driver) {
        this.driver = driver;
    }

    public CarBean getCar() {
        return car;
    }

    public void setCar(CarBean car) {
        this.car = car;
    }

    public KuaichePriceBean getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(KuaichePriceBean orderPrice) {
        this.orderPrice = orderPrice;
    }
}
