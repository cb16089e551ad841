/*
 * Serializable page of bargain records whose result list holds BargainLog items and is null until
 * set.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 砍价记录分页
 */
public class BargainLogsPageBean implements Serializable {

    private List<BargainLog> result;

    public List<BargainLog> getResult() {
        return result;
    }

    public void setResult(List<BargainLog> result) {
        this.result = result;
    }
}
