/* Stand-in for the WeChat open SDK (not served here): a request to the WeChat app. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;
}
