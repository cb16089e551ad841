/*
 * Wraps a server response whose payload is a ResultUser, held in resultObject with a plain getter
 * and setter.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultUser;

/**
 * 乘客消息回执对象
 */
public class UserRESP extends BaseRESP {

    private ResultUser resultObject;

    public ResultUser getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultUser resultObject) {
        this.resultObject = resultObject;
    }

}
