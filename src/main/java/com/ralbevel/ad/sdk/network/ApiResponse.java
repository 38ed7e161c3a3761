package com.ralbevel.ad.sdk.network;

/** 描述：接口统一响应 {code, message, data} */
public class ApiResponse<T> extends BaseResponse {

    /** 返回的数据 */
    private T data;

    public T getData() { return data; }

    /** 服务器返回的消息提示 */
    public String getMsg() { return message; }
}
