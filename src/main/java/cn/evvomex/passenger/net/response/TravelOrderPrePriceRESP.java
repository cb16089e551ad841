/*
 * Wraps a server response whose payload is a TravelOrderPrePriceBean, held in resultObject and
 * read or replaced through the getter and setter.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.TravelOrderPrePriceBean;

/**
 * 预估价 回执对象
 */
public class TravelOrderPrePriceRESP extends BaseRESP {

    private TravelOrderPrePriceBean resultObject;

    public TravelOrderPrePriceBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(TravelOrderPrePriceBean resultObject) {
        this.resultObject = resultObject;
    }

}
