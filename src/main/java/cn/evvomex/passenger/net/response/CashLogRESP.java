/*
 * Wraps a reply's resultObject payload as a ResultCashLog beside the BaseRESP fields; it is null
 * until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultCashLog;

/**
 * 余额明细 回执对象
 */
public class CashLogRESP extends BaseRESP {

    private ResultCashLog resultObject;

    public ResultCashLog getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultCashLog resultObject) {
        this.resultObject = resultObject;
    }

}
