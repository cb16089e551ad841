/*
 * Serializable wrapper for a list of CommonLineBean under lines, stored and returned as the same
 * reference.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

public class ResultCommonLine implements Serializable {

    private List<CommonLineBean> lines;

    public List<CommonLineBean> getLines() {
        return lines;
    }

    public void setLines(List<CommonLineBean> lines) {
        this.lines = lines;
    }
}
