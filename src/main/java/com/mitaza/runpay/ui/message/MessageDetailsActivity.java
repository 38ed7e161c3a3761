/*
 * Shows a paged list of type-2 messages from the server, with the newest page at the bottom and
 * older pages added on top as the user pulls down. initData wires the back button, builds the
 * bottom-stacked list and the pull-to-refresh listener, then starts the first request.
 * initMessageData is the only loader. Its response handlers share current, isLoading and the
 * message list with the adapter. Page 1 clears the list and scrolls to its end, each later page is
 * inserted above it, and current advances only after a non-empty page. The empty view also acts as
 * a retry button that resets paging to page 1.
 */
package com.mitaza.runpay.ui.message;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.MessageListData;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.message.adapter.MessageDetailsListAdapter;
import com.mitaza.runpay.utils.general.DelayUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息-官方消息
 */
@Route(path = "/message/MessageDetailsActivity")
public class MessageDetailsActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.itemRecyclerView)
    RecyclerView itemRecyclerView;
    @BindView(R.id.rl_refresh)
    VerticalSwipeRefreshLayout rlRefresh;
    /**
     * Handed to the adapter by reference, so every change made here must be followed by the
     * matching notify call on messageDetailsListAdapter.
     */
    private List<MessageListData> messageDetailsDataList = new ArrayList<>();
    private MessageDetailsListAdapter messageDetailsListAdapter;
    /**
     * 详情当前页
     */
    private int current = 1;
    /**
     * The first initMessageData call sets this to false, so the blocking loading dialog appears
     * only for the initial load; swipe and retry loads show no dialog.
     */
    boolean isFirst = true;
    /**
     * True while a page request is pending, so that no second request for the same page starts.
     */
    private boolean isLoading = false;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_details_view;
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
        initRecyclerView();
        initRefreshLayout();
        initMessageData();
    }

    private void initRecyclerView() {
        messageDetailsListAdapter = new MessageDetailsListAdapter(getActivity(), messageDetailsDataList, new MessageDetailsListAdapter.Call() {
            @Override
            public void action(MessageListData messageDetailsData) {
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setStackFromEnd(true);    //列表从底部开始展示
        itemRecyclerView.setLayoutManager(layoutManager);
        itemRecyclerView.setAdapter(messageDetailsListAdapter);

    }

    private void initRefreshLayout() {
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);
        // Pulling down does not reset current, so it requests the page after the last one loaded.
        // Because the list stacks from the end, that page appears above the messages already
        // shown.
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initMessageData();
            }
        });
    }
    /**
     * @Description 刷新
     */
    @OnClick(R.id.empty)
    void onRefresh() {
        // With current back at 1, the response handler clears the list before refilling it, so a
        // retry rebuilds the list instead of adding a copy of page 1.
        current = 1;
        initMessageData();
    }
    /**
     * 分页获取消息数据，较早的消息插入到列表顶部
     */
    void initMessageData() {
        if (isLoading) {
            return;
        }
        // Both the success and error handlers clear this flag again; if it stayed set, every later
        // swipe or retry would return at once.
        isLoading = true;
        if (isFirst) {
            isFirst = false;
            loading();
        }
        // Asks for type 2 at page current. Because current changes only in the handlers, a second
        // call made before the first answers is skipped.
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/user/1/paofuMessage/", "getMessagePageByType", ParamValue.getTypeMessage(2, current))
                .subscribe(apiData -> {
                    isLoading = false;
                    showContent();
                    rlRefresh.setRefreshing(false);
                    // The list is cleared before the response code is checked, so a page-1 reply
                    // with a code other than 200 leaves the list empty and shows only the server
                    // message.
                    if (current == 1) {
                        messageDetailsDataList.clear();
                        messageDetailsListAdapter.notifyDataSetChanged();
                    }
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonArray jsonArrayRecords = apiData.getAsJsonObject("data").getAsJsonArray("records");
                        List<MessageListData> messageDataList = new Gson().fromJson(jsonArrayRecords.toString(), new TypeToken<List<MessageListData>>() {
                        }.getType());
                        if (messageDataList.size() > 0) {
                            // Reversing before inserting at index 0 puts the page's last record
                            // first: records [A, B, C] over an existing list [D, E] give [C, B, A,
                            // D, E].
                            Collections.reverse(messageDataList);
                            messageDetailsDataList.addAll(0, messageDataList);
                            // Only the new range is announced, so rows already on screen keep
                            // their order and are not all rebound.
                            messageDetailsListAdapter.notifyItemRangeInserted(0, messageDataList.size());
                            // Only the first page scrolls to the last row, after a 400 ms delay
                            // from DelayUtils; later pages leave the view where the user pulled.
                            if (current == 1)
                                DelayUtils.interval(400).subscribe(aLong -> {
                                    itemRecyclerView.smoothScrollToPosition(messageDetailsListAdapter.getItemCount() - 1);//平滑地滚动到最后一条数据
                                });
                            empty.setVisibility(View.GONE);
                            // Advanced only after a non-empty page, so an empty or failed reply
                            // requests the same page next time. After pages 1 and 2 load, current
                            // is 3, and an empty page 3 leaves it at 3.
                            current++;
                        } else {
                            if (current == 1) {
                                empty.setVisibility(View.VISIBLE);
                                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                tv_empty.setText("暂无官方消息");
                                // Disabling the empty view stops its click from calling onRefresh
                                // while the no-messages state shows; the error handler enables it
                                // again.
                                empty.setEnabled(false);
                                tv_empty_refresh.setVisibility(View.GONE);
                            } else if (current > 1) {
                                toastShow("没有更多数据了");
                                empty.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A non-200 code shows the server's message field; current, the enabled
                        // state and the retry text keep their previous values.
                        empty.setVisibility(View.VISIBLE);
                        empty_icon.setImageResource(R.mipmap.icon_empty_order);
                        tv_empty.setText(apiData.get("message").getAsString());
                    }
                }, t -> {
                    // Any request error shows a tappable retry state. The icon and text depend on
                    // whether NetworkUtils reports a connection.
                    isLoading = false;
                    rlRefresh.setRefreshing(false);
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

    public void toastShow(String mg) {
        ToastTool.showLongToast(mg);
    }

    /**
     * The dialog is keyed by this activity's local class name; showContent closes it with the same
     * key, so both must use the same name.
     */
    public void loading() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载中");
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }


}
