package com.ralbevel.ad.sdk.model.response;

/**
 * 上报结果（内容不读取）
 */
public class ReportResult {
}
