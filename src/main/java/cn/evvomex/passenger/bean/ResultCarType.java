/*
 * Serializable wrapper for a list of CarTypeBen items under carTypes; the list is null until
 * setCarTypes is called.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

public class ResultCarType implements Serializable {

    private List<CarTypeBen> carTypes;

    public List<CarTypeBen> getCarTypes() {
        return carTypes;
    }

    public void setCarTypes(List<CarTypeBen> carTypes) {
        this.carTypes = carTypes;
    }
}
