/*
 * Wraps a server response whose payload is a ResultTailDriver, held in resultObject and read or
 * replaced through the getter and setter.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultTailDriver;

/**
 * 寻找顺风车主 回执对象
 */
public class TailDriverRESP extends BaseRESP {

    private ResultTailDriver resultObject;

    public ResultTailDriver getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultTailDriver resultObject) {
        this.resultObject = resultObject;
    }

}
