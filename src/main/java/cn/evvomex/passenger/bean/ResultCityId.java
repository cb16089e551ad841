/*
 * Serializable result holding an areaId string and an error string; the two are independent, both
 * start null, and nothing here requires exactly one to be set.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultCityId implements Serializable {

    private String areaId;
    private String error;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
