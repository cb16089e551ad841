/*
 * Holds one long serverDate, and because it is a primitive it reads 0 until the setter stores a
 * value.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultServerDate implements Serializable {

    private long serverDate;

    public long getServerDate() {
        return serverDate;
    }

    public void setServerDate(long serverDate) {
        this.serverDate = serverDate;
    }
}
