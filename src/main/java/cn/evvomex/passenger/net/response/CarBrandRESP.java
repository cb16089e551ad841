/*
 * Gson fills resultObject from the matching JSON field; it stays null when the reply omits it.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.ResultCarBrand;

/**
 * 车辆品牌 回执对象
 */
public class CarBrandRESP extends BaseRESP {

    private ResultCarBrand resultObject;

    public ResultCarBrand getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultCarBrand resultObject) {
        this.resultObject = resultObject;
    }

}
