/*
 * Parses an Alipay authorization result map. resultStatus is copied directly, and the result
 * string is split on & and scanned for the auth_code and result_code pairs. Fields stay null when
 * the map, its result entry or the pair is absent.
 */
package cn.evvomex.passenger.alipay;

import java.util.Map;

/**
 * 支付宝授权结果，result 形如 success=true&auth_code=xxx&result_code=200
 */
public class AuthResult {

    private String resultStatus;

    private String resultCode;

    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // For a result of auth_code="X1"&result_code=200 with removeBrackets true, authCode
        // becomes X1 and resultCode becomes 200; a repeated key keeps its last value.
        for (String value : result.split("&")) {
            if (value.startsWith("auth_code=")) {
                authCode = getValue("auth_code=", value, removeBrackets);
            } else if (value.startsWith("result_code=")) {
                resultCode = getValue("result_code=", value, removeBrackets);
            }
        }
    }

    private String getValue(String header, String data, boolean removeBrackets) {
        String value = data.substring(header.length());
        // 去掉值两边的引号
        if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
