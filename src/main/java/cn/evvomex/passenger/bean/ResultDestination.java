/*
 * Serializable response carrying two lists: OpenedDestinationBean entries under openedDestinations
 * and PinCheLineInfoBean lines under allLins.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

public class ResultDestination implements Serializable {
    private List<OpenedDestinationBean> openedDestinations;
    /**
     * Each list is set on its own and may be null; neither setter copies or filters the list it
     * receives.
     */
    private List<PinCheLineInfoBean> allLins;

    public List<OpenedDestinationBean> getOpenedDestinations() {
        return openedDestinations;
    }

    public void setOpenedDestinations(List<OpenedDestinationBean> openedDestinations) {
        this.openedDestinations = openedDestinations;
    }

    public List<PinCheLineInfoBean> getAllLins() {
        return allLins;
    }

    public void setAllLins(List<PinCheLineInfoBean> allLins) {
        this.allLins = allLins;
    }
}
