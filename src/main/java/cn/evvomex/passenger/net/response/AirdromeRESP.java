/*
 * Gson fills resultObject from the matching JSON field; if the reply omits that field,
 * resultObject stays null.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultAirdrome;

/**
 * 机场列表 回执对象
 */
public class AirdromeRESP extends BaseRESP {

    private ResultAirdrome resultObject;

    public ResultAirdrome getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultAirdrome resultObject) {
        this.resultObject = resultObject;
    }

}
