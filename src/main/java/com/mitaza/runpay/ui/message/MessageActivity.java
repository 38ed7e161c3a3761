/*
 * Shows the message-center list and fetches it again, as one unpaged response, each time the
 * activity resumes. initData wires the back button and creates the adapter, and initRecyclerView
 * then attaches it, so that order must hold. A response either passes the parsed list to the
 * adapter, shows a no-data state or shows the server's message. A failure shows a network state,
 * and a tap on it calls onRefresh to load again.
 */
package com.mitaza.runpay.ui.message;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.MessageData;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.message.adapter.MessageListAdapter;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/message/MessageActivity")
public class MessageActivity extends BaseActivity {
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.itemRecyclerView)
    RecyclerView itemRecyclerView;
    private List<MessageData> messageDataList = new ArrayList<>();
    private MessageListAdapter messageListAdapter;
    /**
     * The loading dialog appears on the first resume only; later resumes reload without it.
     */
    private boolean isFirst = true;// 是否第一次打开

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_view;
    }

    @Override
    protected void initData() {
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

        });
        // The item callback is empty, so item actions do nothing in this activity.
        messageListAdapter = new MessageListAdapter(getActivity(), messageDataList, new MessageListAdapter.Call() {
            @Override
            public void action(String type, MessageData messageData) {

            }
        });
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            loading();
        }
        // Reloads on every resume, so coming back from another screen refreshes the list.
        initMessageData();
    }

    // 初始化 recyclerView
    private void initRecyclerView() {
        // 数据展示
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        itemRecyclerView.setLayoutManager(linearLayoutManager);
        itemRecyclerView.setAdapter(messageListAdapter);
    }

    @OnClick({R.id.empty})
    void onRefresh() {
        // Unlike a resume, a tap on the empty view shows the loading dialog every time.
        loading();
        initMessageData();
    }

    void initMessageData() {


        String url = "https://message-server.example/api/v2/user/1/paofuMessage/";
        // Posts with an empty parameter string and no page number; the whole list comes back under
        // data.
        mRxManage.add(mNetWorkDP.post(url, "getMessageCenterListPro", "").subscribe(json -> {
            // The dialog is closed before the code is checked, so every success-handler path
            // dismisses it.
            showContent();
            if (json.get("code").getAsInt() == 200) {
                JsonArray data = json.getAsJsonArray("data");
                Log.e("消息数据", data.toString());
                // The adapter's close runs on every 200 response, before the new list is parsed
                // and whether or not that list turns out empty.
                messageListAdapter.close();
                Gson gson = new Gson();
                List<MessageData> MessageListDataList = gson.fromJson(data.toString(), new TypeToken<List<MessageData>>() {
                }.getType());
                if (MessageListDataList.size() > 0) {
                    empty.setVisibility(View.GONE);
                    // The parsed list is given to the adapter through setData; messageDataList,
                    // which was passed in at construction, is not changed here.
                    messageListAdapter.setData(MessageListDataList);
                } else {
                    // An empty list shows the no-data state, disables the tap so it does not
                    // request again, and hides the refresh hint.
                    empty.setVisibility(View.VISIBLE);
                    empty.setEnabled(false);
                    empty_icon.setImageResource(R.mipmap.icon_empty_order);
                    tv_empty.setText("暂无消息数据");
                    tv_empty_refresh.setVisibility(View.GONE);
                }
            } else {
                // A non-200 code shows the server's message and leaves the view's enabled state
                // and hint as they were.
                empty.setVisibility(View.VISIBLE);
                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                tv_empty.setText(json.get("message").getAsString());
            }
        }, t -> {
            // A failure re-enables the tap and shows the refresh hint. The icon and text tell a
            // missing connection apart from other errors.
            showContent();
            empty.setEnabled(true);
            empty.setVisibility(View.VISIBLE);
            tv_empty_refresh.setVisibility(View.VISIBLE);
            if (!NetworkUtils.isConnected()) {
                empty_icon.setImageResource(R.mipmap.un_network_empty);
                tv_empty.setText(Utils.getContext().getString(R.string.un_network));
            } else {
                empty_icon.setImageResource(R.mipmap.un_network);
                tv_empty.setText(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * 显示提示
     *
     * @param msg
     */
    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    /**
     * 加载中
     */
    public void loading() {
        // The local class name keys the dialog, so showContent closes this same one.
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载中");
    }

    /**
     * 展示结果
     */
    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }
}
