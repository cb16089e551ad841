/*
 * Wraps a server response whose payload is a ResultUserAddrs, held in resultObject with a plain
 * getter and setter.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultUserAddrs;

/**
 * 乘客地址消息列表 回执对象
 */
public class UserAddrsRESP extends BaseRESP {

    private ResultUserAddrs resultObject;

    public ResultUserAddrs getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultUserAddrs resultObject) {
        this.resultObject = resultObject;
    }

}
