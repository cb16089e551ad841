/*
 * Wraps one RecommendListPageBean named result, and getResult returns the last value set, or null
 * before that.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultRecommendList implements Serializable {

    private RecommendListPageBean result;

    public RecommendListPageBean getResult() {
        return result;
    }

    public void setResult(RecommendListPageBean result) {
        this.result = result;
    }
}
