/*
 * Serializable description of one line, made of start and end area names plus a status string, all
 * stored without checks.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class PinCheLineInfoBean implements Serializable {

    private String endAreaName;
    /**
     * status is a free string here, so any test against particular values happens in callers.
     */
    private String status;
    private String startAreaName;

    public String getEndAreaName() {
        return endAreaName;
    }

    public void setEndAreaName(String endAreaName) {
        this.endAreaName = endAreaName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartAreaName() {
        return startAreaName;
    }

    public void setStartAreaName(String startAreaName) {
        this.startAreaName = startAreaName;
    }
}
