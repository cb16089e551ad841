/*
 * Wraps a server response whose payload is a ResultUserConfig, held in resultObject and read or
 * replaced through the getter and setter.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultUserConfig;

/**
 * 乘客常用配置 回执对象
 */
public class UserConfigRESP extends BaseRESP {

    private ResultUserConfig resultObject;

    public ResultUserConfig getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultUserConfig resultObject) {
        this.resultObject = resultObject;
    }

}
