/*
 * Wraps one page of around-tour entries in a single list, which stays null until setResult is
 * called.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 周边游分页
 */
public class HotAroundTourBean implements Serializable {

    private List<AroundTourBean> result;

    public List<AroundTourBean> getResult() {
        return result;
    }

    public void setResult(List<AroundTourBean> result) {
        this.result = result;
    }
}
