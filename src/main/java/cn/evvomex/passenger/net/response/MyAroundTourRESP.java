/*
 * Wraps a reply's resultObject payload as a MyAroundTourPageBean beside the BaseRESP fields; it is
 * null until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.MyAroundTourPageBean;

/**
 * 我的周边游 回执对象
 */
public class MyAroundTourRESP extends BaseRESP {

    private MyAroundTourPageBean resultObject;

    public MyAroundTourPageBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(MyAroundTourPageBean resultObject) {
        this.resultObject = resultObject;
    }

}
