/*
 * Serializable wrapper for a list of AirdromeBean entries, stored and returned by reference
 * without copying; the list is null until set.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

public class ResultAirdrome implements Serializable {

    private List<AirdromeBean> airdromes;

    public List<AirdromeBean> getAirdromes() {
        return airdromes;
    }

    public void setAirdromes(List<AirdromeBean> airdromes) {
        this.airdromes = airdromes;
    }
}
