package com.ralbevel.ad.sdk.network;

/** 描述：通用结果响应 */
public class ResultResponse<T> extends BaseResponse {
}
