/*
 * Every response class extends this type, so ApiClient.request can cast any parsed reply to it and
 * branch on returnCode.
 */
package cn.evvomex.passenger.net.response;

/**
 * 回执对象基类
 */
public class BaseRESP {

    /**
     * 返回码，0 为成功
     */
    private int returnCode;
    /**
     * 返回信息
     */
    private String returnMsg;

    /**
     * A reply without returnCode leaves it 0, which ApiClient treats as success.
     */
    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

}
