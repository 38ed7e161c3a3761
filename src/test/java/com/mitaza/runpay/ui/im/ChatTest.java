/*
 * Runs a chat between two runners at the same spot. The test starts the IM listener service by
 * hand, delivers a message through ImStore and waits for the listener's refresh. It then checks
 * the unread badge, opens the single conversation and sends a reply. The reply is read back from
 * ImStore, and the unread count for the conversation is zero.
 */
package com.mitaza.runpay.ui.im;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.MainActivity;
import com.mitaza.runpay.ui.yuepao.UserMessageActivity;
import com.mitaza.runpay.ui.yuepao.YuePaoTabTest;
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
        // The IM id of a runner is the uppercase MD5 hex string of their phone number.
        return Md5Algorithm.getInstance().getMD5Str(u.phone).toUpperCase();
    }

    /**
     * Searches depth first, checking the root before its children, and returns the first view of
     * the given type, or null if there is none.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aMessageFromAnotherRunnerIsCountedListedAndAnswered() throws Exception {
        User other = runner("13900001201", 0), me = runner("13900001202", 0);
        at(LAT, LNG);
        MainActivity main = openTab();
        Intent listener;
        // Earlier services started by the app are passed over until the ImListenerService intent
        // comes up, so only the listener is created and started.
        do listener = shadowOf(app()).getNextStartedService();
        while (!listener.getComponent().getClassName().equals(ImListenerService.class.getName()));
        Robolectric.buildService(ImListenerService.class, listener).create().startCommand(0, 1);

        // A message is sent from the other runner to this user, which makes one unread
        // conversation.
        ImStore.send(imId(other), imId(me), "明早六点一起跑？");
        idle();
        Thread.sleep(1600); // the listener refreshes 1.5 s later
        idle();
        // The badge on the tab counts the single unread message.
        assertEquals("1", ((TextView) YuePaoTabTest.tabView(main, R.id.messageCount)).getText().toString());

        click(YuePaoTabTest.tabView(main, R.id.menu));
        ListView list = ((ConversationLayout) next(UserMessageActivity.class).findViewById(R.id.conversation_layout)).getConversationList();
        assertEquals(1, list.getAdapter().getCount());
        // Clicking the first row opens the conversation with the other runner.
        list.performItemClick(row(list, 0), 0, 0);
        View chat = next(ChatActivity.class).getWindow().getDecorView();
        find(chat, EditText.class).setText("好，不见不散");
        click(find(chat, Button.class));
        assertEquals("好，不见不散", ImStore.lastMessage(imId(me), imId(other)).text);
        // After the chat is opened and answered, nothing in that conversation counts as unread.
        assertEquals(0, ImStore.unread(imId(me), imId(other)));
    }
}
