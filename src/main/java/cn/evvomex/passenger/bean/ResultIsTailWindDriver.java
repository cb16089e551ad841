/*
 * Serializable flag result whose accessors isDriver and setDriver expose a bean property named
 * driver, which reads false until set.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultIsTailWindDriver implements Serializable {

    private boolean isDriver;

    public boolean isDriver() {
        return isDriver;
    }

    public void setDriver(boolean isDriver) {
        this.isDriver = isDriver;
    }

}
