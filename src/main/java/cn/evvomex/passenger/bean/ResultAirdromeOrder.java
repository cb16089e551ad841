/*
 * Serializable bundle of everything tied to one airdrome order: the order, its car, driver, price,
 * preDistance and comment, each set and read on its own.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultAirdromeOrder implements Serializable {

    /**
     * All six references start null and no setter depends on another, so a response may fill some
     * parts, such as order and price, while car, driver or comment stay null.
     */
    private AirdromeOrderBean airdromeOrder;
    private CarBean car;
    private DriverBean driver;
    private AirdromeOrderPriceBean airdromeOrderPrice;
    private PreDistanceBean preDistance;
    private CommentBean comment;


    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public PreDistanceBean getPreDistance() {
        return preDistance;
    }

    public void setPreDistance(PreDistanceBean preDistance) {
        this.preDistance = preDistance;
    }

    public AirdromeOrderBean getAirdromeOrder() {
        return airdromeOrder;
    }

    public void setAirdromeOrder(AirdromeOrderBean airdromeOrder) {
        this.airdromeOrder = airdromeOrder;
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


    public AirdromeOrderPriceBean getAirdromeOrderPrice() {
        return airdromeOrderPrice;
    }

    public void setAirdromeOrderPrice(AirdromeOrderPriceBean airdromeOrderPrice) {
        this.airdromeOrderPrice = airdromeOrderPrice;
    }
}
