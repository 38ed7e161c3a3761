package com.mitaza.runpay.ui.yuepao;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseFragment;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.ui.im.InitImUtils;
import com.mitaza.runpay.utils.general.ToastDialogUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

public class UserMessageFragment extends BaseFragment {
    @BindView(R.id.conversation_layout)
    ConversationLayout conversationLayout;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @Override
    public int getLayoutId() {
        return R.layout.user_message_fragment;
    }

    @Override
    public void initData() {
        TitleBarLayout tBarLayout =  conversationLayout.findViewById(R.id.conversation_title);
        tBarLayout.setVisibility(View.GONE);
        initListView();
    }

    /**
     * Fragment切换时调用的函数
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            initListView();
        }
    }

    /**
     * 页面数据为空时的点击事件
     */
    @OnClick(R.id.empty)
     void onFresh(){
        initListView();
    }

    /**
     * 加载会话列表
     */
    private void initListView() {
        try {
            conversationLayout.initDefault();
            customizeConversation(conversationLayout);
            //判断列表是否为空
            checkEmpty();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查列表为空
     */
    private void checkEmpty() {
        List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();
        if (conversations.size() <= 0) {
            empty.setVisibility(View.VISIBLE);
            empty_icon.setImageResource(R.mipmap.icon_empty_order);
            tv_empty.setText("暂无聊天消息，去聊一聊呗！");
            tv_empty_refresh.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            tv_empty_refresh.setVisibility(View.GONE);
            Intent intent = new Intent();
            intent.setAction("message");
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * 设置会话列表属性
     * @param conversationLayout 会话列表view
     */
    private void customizeConversation(ConversationLayout conversationLayout) {

        //加载会话列表
        ConversationListLayout listLayout = conversationLayout.getConversationList();
        //设置列表item标题字体大小
        listLayout.setItemTopTextSize(15);
        //设置列表item内容字体大小
        listLayout.setItemBottomTextSize(12);
        //设置列表item列表日期字体大小
        listLayout.setItemDateTextSize(10);
        //设置列表item头像圆角大小
        listLayout.setItemAvatarRadius(360);
        //保留消息未读气泡
        listLayout.disableItemUnreadDot(false);
        listLayout.setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                ToastDialog toastDialog = ToastDialogUtils.commonToast(getContext(),"提示","是否删除《" + messageInfo.getTitle() + "》的聊天信息?", "确定");
                toastDialog.setOnConfirmListener(v -> {
                    toastDialog.dialogDismiss();
                    InitImUtils.readMessage(messageInfo.getConversationId());
                    //将这个会话从本地移除
                    conversationLayout.deleteConversation(position, messageInfo);
                    checkEmpty();
                });
            }
        });
        listLayout.setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                InitImUtils.chat(messageInfo.getTitle(),messageInfo.getId());
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
