/*
 * Wraps a reply's resultObject payload as a ResultQuickLogin beside the BaseRESP fields; it is
 * null until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultQuickLogin;

/**
 * 快捷登录 回执对象
 */
public class QuickLoginRESP extends BaseRESP {

    private ResultQuickLogin resultObject;

    public ResultQuickLogin getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultQuickLogin resultObject) {
        this.resultObject = resultObject;
    }

}
