/*
 * Wraps a reply's resultObject payload as a ResultOpenCity beside the BaseRESP fields; it is null
 * until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultOpenCity;

/**
 * 已开通城市 回执对象
 */
public class OpenCityRESP extends BaseRESP {

    private ResultOpenCity resultObject;

    public ResultOpenCity getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultOpenCity resultObject) {
        this.resultObject = resultObject;
    }

}
