/*
 * Parses an Alipay authorization result map into three strings. resultStatus is copied as is;
 * result_code and auth_code come from the "&"-separated key=value list in the result entry. A
 * field stays null when the map, the entry or the key is absent.
 */
package com.jalrevel.ysyy.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus，以及 result 里 "key=value&..." 中的 result_code、auth_code
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets 是否去掉值两端的引号、花括号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Pairs without '=' are skipped, other keys are ignored, and a repeated key keeps its last
        // value.
        for (String pair : result.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) {
                continue;
            }
            // Splitting at the first '=' keeps any later '=' as part of the value.
            String value = pair.substring(i + 1);
            if (removeBrackets) {
                // Strips any run of leading quotes or braces and any run of trailing ones; "{abc}"
                // wrapped in quotes becomes abc.
                value = value.replaceAll("^[\"{]+|[\"}]+$", "");
            }
            switch (pair.substring(0, i)) {
                case "result_code":
                    resultCode = value;
                    break;
                case "auth_code":
                    authCode = value;
                    break;
            }
        }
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
