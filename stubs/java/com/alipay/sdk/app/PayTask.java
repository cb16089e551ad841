// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask. This is billing: no payment can be made
// here, so every payment ends unpaid with Alipay's user-cancelled code 6001; it never reports success.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成：此环境无法使用支付宝");
        return result;
    }
}
