/*
 * Wraps a server response whose payload is a ResultServerDate, held in resultObject with a plain
 * getter and setter.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultServerDate;

/**
 * 服务器时间 回执对象
 */
public class ServerDateRESP extends BaseRESP {

    private ResultServerDate resultObject;

    public ResultServerDate getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultServerDate resultObject) {
        this.resultObject = resultObject;
    }

}
