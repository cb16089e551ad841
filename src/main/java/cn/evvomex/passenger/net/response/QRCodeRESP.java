/*
 * Wraps a reply whose resultObject nests ResultQRCode, a holder for one qrcode string.
 */
package cn.evvomex.passenger.net.response;

/**
 * 推荐二维码 回执对象
 */
public class QRCodeRESP extends BaseRESP {

    private ResultQRCode resultObject;

    public ResultQRCode getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultQRCode resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * The string is kept exactly as set; nothing here checks or converts it, and it is null until
     * set.
     */
    public static class ResultQRCode {

        private String qrcode;

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }
    }

}
