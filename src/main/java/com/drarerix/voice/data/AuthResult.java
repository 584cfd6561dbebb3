/*
 * Splits the result string on & and each part at its first =, keeping only the value for
 * result_code, while resultStatus is copied as given. A null map or an empty result leaves the
 * missing fields null, and a later result_code replaces an earlier one.
 */
package com.drarerix.voice.data;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果。rawResult 含 resultStatus 与 result；result 为 key=value&... 形式，
 * 其中 result_code 为授权结果码。removeBrackets 为 true 时去掉值两边的引号。
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String part : result.split("&")) {
            // Only the first = splits, so a value that itself contains = stays whole. Parts
            // without = are skipped.
            int index = part.indexOf('=');
            if (index < 0) {
                continue;
            }
            String key = part.substring(0, index);
            String value = part.substring(index + 1);
            // The length check keeps a value of one quote character from counting as both ends,
            // since substring(1, 0) would throw. Example: result_code="200" gives 200.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
