/*
 * Wraps a reply's resultObject payload as a ResultNoticeMessage beside the BaseRESP fields; it is
 * null until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultNoticeMessage;

/**
 * 消息列表 回执对象
 */
public class NoticeMessageRESP extends BaseRESP {

    private ResultNoticeMessage resultObject;

    public ResultNoticeMessage getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultNoticeMessage resultObject) {
        this.resultObject = resultObject;
    }

}
