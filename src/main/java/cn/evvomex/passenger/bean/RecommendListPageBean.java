/*
 * Serializable wrapper around one list of RecommendListBean items; setResult keeps the given list
 * reference and getResult returns it as is.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendListPageBean implements Serializable {

    private List<RecommendListBean> result;

    public List<RecommendListBean> getResult() {
        return result;
    }

    public void setResult(List<RecommendListBean> result) {
        this.result = result;
    }
}
