/*
 * Turns a raw payment result string into resultStatus and result by splitting it into key={value}
 * parts. Other keys are ignored, and an empty or null input leaves both fields null.
 */
package com.galbeto.youyue.base64;

import android.text.TextUtils;

/**
 * The result string of Alipay's PayTask.pay, e.g. "resultStatus={9000};memo={};result={...}", read
 * into resultStatus and result. The constructor already parses it.
 */
public class PayResult {
    private final String rawResult;
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
        parse();
    }

    public void parse() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Splits only at semicolons that start a new key={ pair, so a semicolon inside a value
        // survives; "resultStatus={9000};memo={};result={a;b}" gives three parts.
        for (String part : rawResult.split(";(?=\\w+=\\{)")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    private static String valueOf(String part, String key) {
        // Drops the key and its '='; for example, "resultStatus={9000}" becomes "{9000}" and then
        // loses its braces, giving "9000".
        String value = part.substring(key.length() + 1);
        return value.startsWith("{") && value.endsWith("}") ? value.substring(1, value.length() - 1) : value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
