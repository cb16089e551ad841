/*
 * Carries a list of SFCOrderBean orders. The field starts as null rather than an empty list, so a
 * caller must check it before iterating.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

public class ResultPublishedUserRoute implements Serializable {
    /**
     * orders : []
     */

    private List<SFCOrderBean> orders;

    public List<SFCOrderBean> getOrders() {
        return orders;
    }

    public void setOrders(List<SFCOrderBean> orders) {
        this.orders = orders;
    }
}
