/*
 * Gson fills resultObject from the reply field of that name; it stays null when the field is
 * missing.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultBargainLog;

/**
 * 砍价记录 回执对象
 */
public class BargainLogRESP extends BaseRESP {

    private ResultBargainLog resultObject;

    public ResultBargainLog getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultBargainLog resultObject) {
        this.resultObject = resultObject;
    }

}
