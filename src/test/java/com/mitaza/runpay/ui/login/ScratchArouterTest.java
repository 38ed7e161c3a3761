package com.mitaza.runpay.ui.login;

import com.alibaba.android.arouter.launcher.ARouter;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ScratchArouterTest extends LoginSteps {
    @Test
    public void t() throws Exception {
        ShadowLog.stream = System.out;
        app();
        for (String f : new String[]{"interceptorService", "mContext"}) {
            java.lang.reflect.Field fl = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField(f);
            fl.setAccessible(true);
            System.out.println("XX " + f + " = " + fl.get(null));
        }
        java.lang.reflect.Field r = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        r.setAccessible(true);
        System.out.println("XX routes " + ((java.util.Map) r.get(null)).keySet());
        ARouter.openLog(); ARouter.openDebug();
        System.out.println("XX nav " + ARouter.getInstance().build("/arouter/service/interceptor").navigation());
    }
}
