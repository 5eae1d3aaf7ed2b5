/*
 * Scans a raw payment-result string for key={value} segments with one regex and keeps only
 * resultStatus, result and memo. A null input leaves all three null. Unknown keys are skipped, and
 * a key that repeats keeps its last value.
 */
package com.elrirel.luxury.market.bean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝支付结果，解析 PayTask.pay 返回的 "resultStatus={9000};memo={...};result={...}"。
 * resultStatus：9000 成功，8000 处理中，6001 用户取消，其余为失败。
 */
public class PayResult {
    /**
     * 一段 key={value}，value 到下一段 ";key={" 或串尾为止，因此 value 里可以含有 ; 和 }。
     */
    private static final Pattern ITEM = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|;?\\s*$)", Pattern.DOTALL);

    private String resultStatus;
    private String result;
    private String memo;// 结果说明，如 "用户取消"

    public PayResult(String rawResult) {
        // Leaves every field null, so callers should compare with the literal first, as in
        // "9000".equals(getResultStatus()).
        if (rawResult == null) {
            return;
        }
        Matcher matcher = ITEM.matcher(rawResult);
        // For example, "resultStatus={6001};memo={x};result={a};b}" yields "6001", "x" and "a};b".
        // The lookahead makes the last value run to the end of the string, and DOTALL lets values
        // span lines.
        while (matcher.find()) {
            String key = matcher.group(1);
            String value = matcher.group(2);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            } else if ("memo".equals(key)) {
                memo = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
