/*
 * Wraps a reply's resultObject payload as a ResultRecommendList beside the BaseRESP fields; it is
 * null until setResultObject runs.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultRecommendList;

/**
 * 推荐列表 回执对象
 */
public class RecommendListRESP extends BaseRESP {

    private ResultRecommendList resultObject;

    public ResultRecommendList getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultRecommendList resultObject) {
        this.resultObject = resultObject;
    }

}
