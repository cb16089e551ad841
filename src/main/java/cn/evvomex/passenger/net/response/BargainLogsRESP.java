/*
 * resultObject is read by Gson from the matching JSON field, next to the inherited returnCode and
 * returnMsg.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultBargainLogs;

/**
 * 砍价记录列表 回执对象
 */
public class BargainLogsRESP extends BaseRESP {

    private ResultBargainLogs resultObject;

    public ResultBargainLogs getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultBargainLogs resultObject) {
        this.resultObject = resultObject;
    }

}
