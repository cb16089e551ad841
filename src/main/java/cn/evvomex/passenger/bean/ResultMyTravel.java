/*
 * Serializable wrapper holding one MyTravelAllBean under result, null until setResult runs.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class ResultMyTravel implements Serializable {

    private MyTravelAllBean result;

    public MyTravelAllBean getResult() {
        return result;
    }

    public void setResult(MyTravelAllBean result) {
        this.result = result;
    }

}
