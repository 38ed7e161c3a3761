package com.mitaza.runpay.ui.yuepao;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.im.ImListenerService;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.tencent.imsdk.ImStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.User;

import static org.robolectric.Shadows.shadowOf;

/** SCRATCH: hosts the tab without the other tabs (delete before finishing). */
public class ScratchTabTest extends YuepaoSteps {
    YuePaoFragment host() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        YuePaoFragment tab = new YuePaoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idle();
        tab.setUserVisibleHint(true);
        idle();
        return tab;
    }

    public void penaltyX() throws Exception {
        User other = runner("13900000131", 100);
        User me = runner("13900000132", 50);
        long run = publish(other, 1);
        long mine = signUp(me, run);
        ok(call(other, "runtravel/1/paofuRunTravel/", "selectApplicant", ParamValue.getOrderUserId(run, me.userId)));
        ok(call(me, "runtravel/1/paofuRunTravelRel/", "cancelOrderByParticipant", "{\"travelId\":" + mine + "}"));
        at(LAT, LNG);
        host();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        enterPayPassword();
        System.out.println("XX balance " + me.unBlockMoney);
    }

    @Test
    public void im() throws Exception {
        User other = runner("13900001201", 0);
        User me = runner("13900001202", 0);
        at(LAT, LNG);
        YuePaoFragment tab = host();
        Intent listener = shadowOf(app()).getNextStartedService();
        System.out.println("XX service " + listener);
        Robolectric.buildService(ImListenerService.class, listener).create().startCommand(0, 1);
        ImStore.send(Md5Algorithm.getInstance().getMD5Str(other.phone).toUpperCase(), Md5Algorithm.getInstance().getMD5Str(me.phone).toUpperCase(), "hi");
        idle();
        Thread.sleep(1600);                                     // the listener refreshes 1.5 s later
        idle();
        System.out.println("XX login " + ImStore.loginUser() + " count " + com.mitaza.runpay.ui.im.InitImUtils.getImMessageCount() + " vis " + tab.getView().findViewById(R.id.messageCount).getVisibility());
        System.out.println("XX badge " + ((TextView) tab.getView().findViewById(R.id.messageCount)).getText());
        android.app.Activity conversations = open("/yuepao/UserMessageActivity");
        android.widget.ListView list = ((com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout) conversations.findViewById(R.id.conversation_layout)).getConversationList();
        System.out.println("XX convs " + list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        com.mitaza.runpay.ui.im.ChatActivity chat = next(com.mitaza.runpay.ui.im.ChatActivity.class);
        com.mitaza.runpay.ui.im.ChatTestAccess.send(chat, "ok");
        System.out.println("XX last " + ImStore.lastMessage(Md5Algorithm.getInstance().getMD5Str(me.phone).toUpperCase(), Md5Algorithm.getInstance().getMD5Str(other.phone).toUpperCase()).text);
    }
}
