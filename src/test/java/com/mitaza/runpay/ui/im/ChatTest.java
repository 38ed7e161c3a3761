package com.mitaza.runpay.ui.im;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.MainActivity;
import com.mitaza.runpay.ui.yuepao.UserMessageActivity;
import com.mitaza.runpay.ui.yuepao.YuePaoFragment;
import com.mitaza.runpay.ui.yuepao.YuepaoSteps;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.tencent.imsdk.ImStore;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Chat between runners: the unread badge on the tab, the conversation list, a reply. */
public class ChatTest extends YuepaoSteps {

    static String imId(User u) {
        return Md5Algorithm.getInstance().getMD5Str(u.phone).toUpperCase();
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aMessageFromAnotherRunnerIsCountedListedAndAnswered() throws Exception {
        User other = runner("13900001201", 0);
        User me = runner("13900001202", 0);
        at(LAT, LNG);
        MainActivity main = openTab();
        Intent listener = shadowOf(app()).getNextStartedService();
        assertEquals(ImListenerService.class.getName(), listener.getComponent().getClassName());
        Robolectric.buildService(ImListenerService.class, listener).create().startCommand(0, 1);

        ImStore.send(imId(other), imId(me), "明早六点一起跑？");
        idle();
        Thread.sleep(1600);                                     // the listener refreshes 1.5 s later
        idle();
        ViewGroup tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof YuePaoFragment) tab = (ViewGroup) f.getView();
        }
        TextView badge = tab.findViewById(R.id.messageCount);
        assertEquals("1", badge.getText().toString());

        for (int i = 0; i < tab.getChildCount(); i++) {
            if (tab.getChildAt(i).getId() == R.id.menu) click(tab.getChildAt(i));   // the tab's own menu
        }
        UserMessageActivity conversations = next(UserMessageActivity.class);
        ListView list = ((ConversationLayout) conversations.findViewById(R.id.conversation_layout)).getConversationList();
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ChatActivity chat = next(ChatActivity.class);
        find(chat.getWindow().getDecorView(), EditText.class).setText("好，不见不散");
        click(find(chat.getWindow().getDecorView(), Button.class));

        ImStore.Message last = ImStore.lastMessage(imId(me), imId(other));
        assertEquals("好，不见不散", last.text);
        assertEquals(0, ImStore.unread(imId(me), imId(other)));
    }
}
