package com.mitaza.runpay.ui.shop;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class DbgTest extends ShopSteps {
    @Test
    public void dbg() throws Exception {
        for (ShadowLog.LogItem i : ShadowLog.getLogs()) {
            if (i.tag.contains("RunPay") || i.tag.contains("ARouter")) System.out.println("LOG " + i.tag + " " + i.msg + " " + i.throwable);
        }
        java.lang.reflect.Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("interceptorService");
        f.setAccessible(true);
        System.out.println("SVC " + f.get(null));
    }
}
