/*
 * Wraps a reply's resultObject payload as a ResultScoreLog beside the BaseRESP fields; it is null
 * until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultScoreLog;

/**
 * 积分明细 回执对象
 */
public class ScoreLogRESP extends BaseRESP {

    private ResultScoreLog resultObject;

    public ResultScoreLog getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultScoreLog resultObject) {
        this.resultObject = resultObject;
    }

}
