/*
 * Serializable wrapper carrying one TravelOrderBargainLog under bargainLog, null until its setter
 * runs, with no other state.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultBargainLog implements Serializable{

    private TravelOrderBargainLog bargainLog;

    public TravelOrderBargainLog getBargainLog() {
        return bargainLog;
    }

    public void setBargainLog(TravelOrderBargainLog bargainLog) {
        this.bargainLog = bargainLog;
    }

}
