/*
 * Wraps a reply's resultObject payload as a HotAroundTourDetailBean beside the BaseRESP fields; it
 * is null until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.HotAroundTourDetailBean;

/**
 * 热门周边游详情 回执对象
 */
public class HotAroundTourDetailRESP extends BaseRESP {

    private HotAroundTourDetailBean resultObject;

    public HotAroundTourDetailBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(HotAroundTourDetailBean resultObject) {
        this.resultObject = resultObject;
    }

}
