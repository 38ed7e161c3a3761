package com.ralbevel.ad.sdk.network;

import java.io.Serializable;

/** 描述：抽象响应json对象 */
public abstract class BaseResponse implements Serializable {

    /** 返回数据的状态码 */
    protected int code;
    /** 服务器返回的错误信息 */
    protected String error;
    /** 服务器返回的消息提示 */
    protected String message;

    /** 返回数据的状态码 */
    public int getCode() { return code; }

    /** 返回数据的状态码 */
    public void setCode(int code) { this.code = code; }

    /** 服务器返回的错误信息 */
    public String getError() { return error; }

    /** 服务器返回的错误信息 */
    public void setError(String error) { this.error = error; }

    /** 服务器返回的消息提示 */
    public String getMessage() { return message; }

    /** 服务器返回的消息提示 */
    public void setMessage(String message) { this.message = message; }
}
