/*
 * Serializable wrapper holding one KuaidiPrePriceBean under expressBasePrice, which stays null
 * until setExpressBasePrice is called.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultKuaidiPrePrice implements Serializable {

    private KuaidiPrePriceBean expressBasePrice;

    public KuaidiPrePriceBean getExpressBasePrice() {
        return expressBasePrice;
    }

    public void setExpressBasePrice(KuaidiPrePriceBean expressBasePrice) {
        this.expressBasePrice = expressBasePrice;
    }


}
