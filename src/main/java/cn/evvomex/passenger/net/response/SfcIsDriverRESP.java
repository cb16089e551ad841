/*
 * Wraps a server response whose payload is a ResultIsTailWindDriver, held in resultObject and read
 * or replaced through the getter and setter.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultIsTailWindDriver;

/**
 * 判断是否是顺风车主 回执对象
 */
public class SfcIsDriverRESP extends BaseRESP {

    private ResultIsTailWindDriver resultObject;

    public ResultIsTailWindDriver getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultIsTailWindDriver resultObject) {
        this.resultObject = resultObject;
    }

}
