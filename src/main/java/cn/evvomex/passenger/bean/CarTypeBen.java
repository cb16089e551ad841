/*
 * Serializable holder for a car type's id and name; CarTypeAdapter shows carTypeName as each row's
 * text.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 汽车车型
 */
public class CarTypeBen implements Serializable {

    private int carTypeId;
    private String carTypeName;

    public int getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(int carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }
}
