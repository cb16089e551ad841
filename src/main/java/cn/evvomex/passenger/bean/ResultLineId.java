/*
 * Serializable result holding a single int lineId, which reads 0 when never set.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultLineId implements Serializable {

    private int lineId;

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }
}
