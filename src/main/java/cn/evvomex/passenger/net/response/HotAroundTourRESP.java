/*
 * Wraps a reply's resultObject payload as a HotAroundTourPageBean beside the BaseRESP fields; it
 * is null until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.HotAroundTourPageBean;

/**
 * 热门周边游 回执对象
 */
public class HotAroundTourRESP extends BaseRESP {

    private HotAroundTourPageBean resultObject;

    public HotAroundTourPageBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(HotAroundTourPageBean resultObject) {
        this.resultObject = resultObject;
    }

}
