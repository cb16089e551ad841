/*
 * Serializable payment result carrying a payType code, a success flag and two separate payment
 * payloads, one an object and one a string.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class PayResultBean implements Serializable {
    private int payType;
    private boolean success;
    /**
     * Nothing here links payType to which payload is filled, and both may be null, so callers must
     * check the one they read.
     */
    private WeiXinPayReqBean mchPayApp; //微信
    private String alipayOrderInfo; //支付宝

    public WeiXinPayReqBean getMchPayApp() {
        return mchPayApp;
    }

    public void setMchPayApp(WeiXinPayReqBean mchPayApp) {
        this.mchPayApp = mchPayApp;
    }

    public String getAlipayOrderInfo() {
        return alipayOrderInfo;
    }

    public void setAlipayOrderInfo(String alipayOrderInfo) {
        this.alipayOrderInfo = alipayOrderInfo;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
