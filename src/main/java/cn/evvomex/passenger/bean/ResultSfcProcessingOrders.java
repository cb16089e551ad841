/*
 * Carries a list of SFCOrderBean entries. ResultProcessingOrder uses the same field name but holds
 * MyTravelBean, so the two are not interchangeable.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

public class ResultSfcProcessingOrders implements Serializable {

    private List<SFCOrderBean> processingOrders;

    public List<SFCOrderBean> getProcessingOrders() {
        return processingOrders;
    }

    public void setProcessingOrders(List<SFCOrderBean> processingOrders) {
        this.processingOrders = processingOrders;
    }
}
