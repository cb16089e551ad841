/*
 * Carries a list of MyTravelBean entries. The setter stores the given list reference as it is, so
 * later changes to that list show through the getter.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

public class ResultProcessingOrder implements Serializable {

    private List<MyTravelBean> processingOrders;

    public List<MyTravelBean> getProcessingOrders() {
        return processingOrders;
    }

    public void setProcessingOrders(List<MyTravelBean> processingOrders) {
        this.processingOrders = processingOrders;
    }

}
