/*
 * Parses the Alipay result text into its three fields by splitting on the "};" separators and
 * matching each piece's key, and toString rebuilds the same format with memo placed before result.
 */
package com.xiaomi.adc;

import android.text.TextUtils;

/**
 * The Alipay SDK's result text, "resultStatus={9000};result={...};memo={...}". A part that is
 * missing stays null.
 */
public final class AlipayResult {
    public String resultStatus;
    public String result;
    public String memo;

    public AlipayResult(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return;
        }
        // E.g. "resultStatus={9000};memo={}" splits into "resultStatus={9000" and "memo={}": split
        // removes the closing brace of every piece but the last, which the endsWith check trims.
        for (String part : raw.split("};")) {
            int open = part.indexOf("={");
            if (open < 0) {
                continue;
            }
            String key = part.substring(0, open).trim();
            String value = part.substring(open + 2);
            if (value.endsWith("}")) {
                value = value.substring(0, value.length() - 1);
            }
            // Unknown keys are ignored, and a repeated key keeps its last value.
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            } else if (key.equals("memo")) {
                memo = value;
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
