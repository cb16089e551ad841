/*
 * Serializable response joining an int balance with a CashLogBean under cashLogs; balance reads 0
 * and cashLogs is null until each is set.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultCashLog implements Serializable {

    private int balance;
    private CashLogBean cashLogs;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public CashLogBean getCashLogs() {
        return cashLogs;
    }

    public void setCashLogs(CashLogBean cashLogs) {
        this.cashLogs = cashLogs;
    }

}
