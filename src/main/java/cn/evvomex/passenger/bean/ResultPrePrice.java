/*
 * Wraps one PinChePrePriceBean in the field pinche, and the getter returns null until it is set.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultPrePrice implements Serializable {

    private PinChePrePriceBean pinche;

    public PinChePrePriceBean getPinche() {
        return pinche;
    }

    public void setPinche(PinChePrePriceBean pinche) {
        this.pinche = pinche;
    }
}
