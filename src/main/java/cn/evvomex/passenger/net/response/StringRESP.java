/*
 * Wraps a server response whose payload is a plain String, held in resultObject with a getter and
 * setter.
 */
package cn.evvomex.passenger.net.response;

/**
 * String类型 回执对象
 */
public class StringRESP extends BaseRESP {

    private String resultObject;

    public String getResultObject() {
        return resultObject;
    }

    public void setResultObject(String resultObject) {
        this.resultObject = resultObject;
    }

}
