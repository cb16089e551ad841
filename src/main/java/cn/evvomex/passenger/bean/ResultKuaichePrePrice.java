/*
 * Serializable pair of KuaichePrePriceBean quotes under hhPrePrice and jjPrePrice; both have the
 * same type, are set separately, and either may be null.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultKuaichePrePrice implements Serializable {

    private KuaichePrePriceBean hhPrePrice;
    private KuaichePrePriceBean jjPrePrice;

    public KuaichePrePriceBean getHhPrePrice() {
        return hhPrePrice;
    }

    public void setHhPrePrice(KuaichePrePriceBean hhPrePrice) {
        this.hhPrePrice = hhPrePrice;
    }

    public KuaichePrePriceBean getJjPrePrice() {
        return jjPrePrice;
    }

    public void setJjPrePrice(KuaichePrePriceBean jjPrePrice) {
        this.jjPrePrice = jjPrePrice;
    }
}
