/* Stand-in for TUIKit (Tencent IM UI kit, not served here): a title bar over the logged-in user's
 * conversation list from the in-memory ImStore, refreshed while shown. The title bar carries the
 * app's id "conversation_title" when its resources define one. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.ImStore;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final ConversationListLayout listLayout;
    private final ImStore.Observer observer = received -> refresh();

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        int titleId = getResources().getIdentifier("conversation_title", "id", context.getPackageName());
        if (titleId != 0) {
            titleBar.setId(titleId);
        }
        titleBar.getMiddleTitle().setText("会话");
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listLayout = new ConversationListLayout(context);
        addView(listLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void initDefault() {
        refresh();
    }

    public ConversationListLayout getConversationList() {
        return listLayout;
    }

    /** Removes the conversation from the list until a newer message comes. */
    public void deleteConversation(int position, ConversationInfo conversation) {
        String user = ImStore.loginUser();
        if (user != null) {
            ImStore.hideConversation(user, conversation.getId());
        }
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
        List<ConversationInfo> list = new ArrayList<>();
        String user = ImStore.loginUser();
        if (user != null) {
            for (String peer : ImStore.conversations(user)) {
                ImStore.Message last = ImStore.lastMessage(user, peer);
                list.add(new ConversationInfo(peer, ImStore.displayName(peer), (int) ImStore.unread(user, peer),
                        last == null ? "" : last.text, last == null ? 0 : last.time));
            }
        }
        listLayout.setConversations(list);
    }
}
