/* Stand-in for TUIKit (Tencent IM UI kit, not served here): a chat with one peer. A title bar, the
 * messages of the chat from the in-memory ImStore, and an input with a send button. Opening the
 * chat and each message that arrives while it is shown mark the chat read. */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.imsdk.ImStore;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final EditText input;
    private final Button send;
    private ChatInfo chatInfo;
    private final ImStore.Observer observer = received -> refresh();

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(HORIZONTAL);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        input.setHint("请输入消息");
        inputBar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        send = new Button(context);
        send.setText("发送");
        inputBar.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(inputBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void initDefault() {
        send.setOnClickListener(v -> sendText());
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        titleBar.getMiddleTitle().setText(TextUtils.isEmpty(chatInfo.getChatName()) ? chatInfo.getId() : chatInfo.getChatName());
        refresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ImStore.addObserver(observer);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        ImStore.removeObserver(observer);
        super.onDetachedFromWindow();
    }

    private void refresh() {
        String user = ImStore.loginUser();
        List<MessageInfo> list = new ArrayList<>();
        if (user != null && chatInfo != null && chatInfo.getId() != null) {
            String peer = chatInfo.getId();
            for (ImStore.Message m : ImStore.messages(user, peer)) {
                list.add(new MessageInfo(m.id, m.from, m.text, m.time / 1000, m.from.equals(user)));
            }
            if (ImStore.unread(user, peer) > 0) {
                ImStore.markRead(user, peer);
            }
        }
        messageLayout.setMessages(list);
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (text.isEmpty() || chatInfo == null) {
            return;
        }
        String user = ImStore.loginUser();
        int code = user == null ? ImStore.ERR_NOT_LOGIN : ImStore.send(user, chatInfo.getId(), text);
        if (code == 0) {
            input.setText("");
        } else {
            Toast.makeText(getContext(), code == ImStore.ERR_IN_BLACKLIST ? "发送失败，对方已将你拉黑"
                    : "发送失败(" + code + ")", Toast.LENGTH_SHORT).show();
        }
    }
}
