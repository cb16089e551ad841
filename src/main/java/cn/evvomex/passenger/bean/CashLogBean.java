/*
 * Serializable page of balance log entries, held in a result list that is null until set.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 余额明细分页
 */
public class CashLogBean implements Serializable {

    private List<BalanceBean> result;

    public List<BalanceBean> getResult() {
        return result;
    }

    public void setResult(List<BalanceBean> result) {
        this.result = result;
    }
}
