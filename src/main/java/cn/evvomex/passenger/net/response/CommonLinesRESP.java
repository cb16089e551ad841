/*
 * Wraps a reply's resultObject payload as a ResultCommonLine beside the BaseRESP fields; it is
 * null until the setter runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultCommonLine;

/**
 * 常用路线 回执对象
 */
public class CommonLinesRESP extends BaseRESP {

    private ResultCommonLine resultObject;

    public ResultCommonLine getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultCommonLine resultObject) {
        this.resultObject = resultObject;
    }

}
