/*
 * Serializable holder for a vehicle's plate, color, brand and type, all plain strings. Brand and
 * type are strings here, unlike the int ids carried by CarBrandBean and CarTypeBen.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 车辆信息
 */
public class CarBean implements Serializable {

    private String license;
    private String color;
    private String carBrand;
    private String carType;

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }
}
