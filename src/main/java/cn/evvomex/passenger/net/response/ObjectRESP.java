/*
 * Takes a payload of any type, so a caller reading resultObject must cast it to what it expects.
 */
package cn.evvomex.passenger.net.response;

/**
 * Object类型 回执对象
 */
public class ObjectRESP extends BaseRESP {

    private Object resultObject;

    public Object getResultObject() {
        return resultObject;
    }

    public void setResultObject(Object resultObject) {
        this.resultObject = resultObject;
    }

}
