package com.mitaza.runpay.ui.yuepao;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.yuepao.nearplay.SystemLineActivity;
import com.mitaza.runpay.ui.yuepao.nearplay.UserSettingLineActivity;

import org.junit.Test;

public class ScratchSysTest extends YuepaoSteps {
    @Test
    public void t() {
        runner("13900001301", 0);
        at(LAT, LNG);
        ARouter.getInstance().build("/yuepao/SystemLineActivity").withInt("type", 1).navigation();
        SystemLineActivity s = next(SystemLineActivity.class);
        android.widget.ListView l = s.findViewById(R.id.item_list);
        System.out.println("XX rows " + l.getAdapter().getCount());
        click(row(l, 0).findViewById(R.id.location_layout));
        UserSettingLineActivity line = next(UserSettingLineActivity.class);
        System.out.println("XX start " + text(line, R.id.startAddress) + " end " + text(line, R.id.endAddress));
    }
}
