/*
 * Wraps the map returned by an Alipay payment call and pulls out resultStatus and result.
 */
package cn.evvomex.passenger.alipay;

import java.util.Map;

/**
 * 支付宝支付结果（PayTask.payV2 返回的 Map）
 */
public class PayResult {

    private Map<String, String> rawResult;

    private String resultStatus;

    private String result;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
        parseResult();
    }

    /**
     * 读取 resultStatus、result
     */
    public void parseResult() {
        // A null map leaves both fields null; because the map is held, calling this again re-reads
        // its current entries.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
