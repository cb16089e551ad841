/*
 * Serializable wrapper for a list of CarBrandBean entries under carBrands, passed in and out by
 * reference without copying.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

public class ResultCarBrand implements Serializable {

    private List<CarBrandBean> carBrands;

    public List<CarBrandBean> getCarBrands() {
        return carBrands;
    }

    public void setCarBrands(List<CarBrandBean> carBrands) {
        this.carBrands = carBrands;
    }
}
