package com.mitaza.runpay.model.network;

/**
 * 接口返回的统一结构 {code, message, data}，data 的类型为 T。
 */
public class ServiceResult<T> {
    private int code;
    private String message;
    private T data;
}
