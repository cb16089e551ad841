/*
 * Serializable bundle for one line order: the LineOrderBean with its car, driver, comment,
 * preDistance and price, each independent and null until set.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultLineOrder implements Serializable {

    private CarBean car;
    private CommentBean comment;
    private DriverBean driver;
    private LineOrderBean lineOrder;
    /**
     * The price reuses PinChePrePriceDetailBean, the type that also holds the carpool and
     * noCarpool quotes, so a change to that type affects both those quotes and this order price.
     */
    private PinChePrePriceDetailBean lineOrderPrice;
    private PreDistanceBean preDistance;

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

    public PinChePrePriceDetailBean getLineOrderPrice() {
        return lineOrderPrice;
    }

    public void setLineOrderPrice(PinChePrePriceDetailBean lineOrderPrice) {
        this.lineOrderPrice = lineOrderPrice;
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

    public LineOrderBean getLineOrder() {
        return lineOrder;
    }

    public void setLineOrder(LineOrderBean lineOrder) {
        this.lineOrder = lineOrder;
    }
}
