/*
 * Opens a one-to-one chat screen built on the Tencent IM chat layout, set up from intent extras
 * for the peer's name, conversation id and type. After the layout is set up it sends a "message"
 * broadcast. Clicking the title bar's right icon or another user's avatar makes a network call
 * that turns the IM id into an app user id, then routes to the user info screen. Clicking one's
 * own avatar opens the profile settings screen instead. Loading and toast helpers wrap the
 * request.
 */
package com.mitaza.runpay.ui.im;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 互动

 */

@Route(path = "/yuepao/ChatActivity")
public class ChatActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_view;
    }

    @Override
    protected void initData() {
        ChatLayout chatLayout = findViewById(R.id.chat_layout);
        chatLayout.initDefault();
        TitleBarLayout titleBarLayout = chatLayout.getTitleBar();
        titleBarLayout.setBackgroundResource(R.drawable.draw_ffffff);
        titleBarLayout.setLeftIcon(R.mipmap.img_title_back);
        titleBarLayout.setRightIcon(R.mipmap.usericon);
        String userName = getIntent().getStringExtra("userName");
        String conversationId = getIntent().getStringExtra("conversationId");
        // Type falls back to 1 when the extra is missing, which is the same value both
        // InitImUtils.chat overloads pass.
        int type = getIntent().getIntExtra("type", 1);
        ChatInfo mChatInfo = new ChatInfo();
        mChatInfo.setChatName(userName);
        mChatInfo.setId(conversationId);
        mChatInfo.setType(type);
        mChatInfo.setTopChat(true);

        chatLayout.setChatInfo(mChatInfo);
        Intent intent = new Intent();
        intent.setAction("message");
        // The broadcast carries only an action and no extras, so any receiver for "message" learns
        // only that a chat screen was opened.
        sendBroadcast(intent);
        MessageLayout messageLayout = chatLayout.getMessageLayout();
        messageLayout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                messageLayout.showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // Own messages lead to profile settings. For any other sender the lookup uses the
                // conversation id, not messageInfo, so it always targets the conversation peer.
                if (messageInfo.isSelf()) {
                    ARouter.getInstance()
                            .build("/my/setUserDataActivity")
                            .navigation();
                    return;
                }
                //跳转接口 查看用户详情
                getUserId(conversationId);
            }
        });
        // The right icon runs the same peer lookup as tapping the other user's avatar.
        titleBarLayout.getRightIcon().setOnClickListener(v -> getUserId(conversationId));
    }

    /**
     * Posts the IM id to the getUserIdByImId method. On code 200 it routes to the user info screen
     * with the returned data string as userId; any other code shows the server's message. The
     * subscription is added to mRxManage, and showContent closes the loading dialog on both the
     * success and the error path.
     */
    private void getUserId(String imId) {
        loading();
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/runtravel/1/inviteAuth/",
                "getUserIdByImId", ParamValue.getImId(imId)).subscribe(apiData -> {
            showContent();
            Log.e("获取用户Id信息", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                ARouter.getInstance()
                        .build("/yuepao/UserInfoActivity")
                        .withString("userId",""+apiData.get("data").getAsString())
                        .navigation();
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            // Failures are split into no connectivity and any other network error, and each case
            // shows a different string resource.
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }



    /**
     * Showing and closing both key the dialog by this activity's local class name, so each loading
     * call pairs with the matching close.
     */
    private void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
