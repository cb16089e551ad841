/*
 * Wraps a reply's resultObject payload as a ResultCityId beside the BaseRESP fields; it is null
 * until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultCityId;

/**
 * 城市id 回执对象
 */
public class CityIdRESP extends BaseRESP {

    private ResultCityId resultObject;

    public ResultCityId getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultCityId resultObject) {
        this.resultObject = resultObject;
    }

}
