/*
 * Wraps a reply's resultObject payload as a ResultNoticeMessagePopup beside the BaseRESP fields;
 * it is null until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultNoticeMessagePopup;

/**
 * 消息弹窗 回执对象
 */
public class NoticeMessagePopupRESP extends BaseRESP {

    private ResultNoticeMessagePopup resultObject;

    public ResultNoticeMessagePopup getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultNoticeMessagePopup resultObject) {
        this.resultObject = resultObject;
    }

}
