/*
 * Wraps the raw Alipay result map and keeps only the two entries it reads.
 */
package com.mitaza.runpay.entity;

import java.util.Map;

/**
 * 支付宝支付结果：PayTask 返回的 Map 中的 resultStatus（"9000" 为成功）和 result。
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * If either key is missing from the map, that field is null. A null map throws a
     * NullPointerException here.
     */
    public PayResult(Map<String, String> rawResult) {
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
