/*
 * Wraps a server response whose payload is a single ResultUserAddr, held in resultObject with a
 * plain getter and setter.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultUserAddr;

/**
 * 乘客地址消息 回执对象
 */
public class UserAddrRESP extends BaseRESP {

    private ResultUserAddr resultObject;

    public ResultUserAddr getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultUserAddr resultObject) {
        this.resultObject = resultObject;
    }

}
