/*
 * Shows a paged list of type-3 messages fetched over the network, with the newest records at the
 * bottom and older pages stacked above them. The page counter `current` is sent with each request;
 * each non-empty page is reversed, prepended to the shared `MessageListDataList`, announced to the
 * adapter and advances the counter. Pull-to-refresh calls `initMessageData` without resetting
 * `current`, so it fetches the next, older page. Tapping the empty view resets `current` to 1, so
 * the response replaces the list. Empty results, non-200 codes and request failures switch to the
 * empty view with a matching icon and text.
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
import com.mitaza.runpay.ui.message.adapter.TransactionListAdapter;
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

@Route(path = "/message/TransactionActivity")
public class TransactionActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.itemRecyclerView)
    RecyclerView itemRecyclerView;
    @BindView(R.id.rl_refresh)
    VerticalSwipeRefreshLayout rlRefresh;
    @BindView(R.id.empty)
    LinearLayout empty;
    private TransactionListAdapter transactionListAdapter;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    private List<MessageListData> MessageListDataList = new ArrayList<>();
    /**
     * Page number for the next request; it starts at 1 and is only reset by `onRefresh`.
     */
    private int current = 1;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.transaction_view;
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
        transactionListAdapter = new TransactionListAdapter(getActivity(), MessageListDataList, new TransactionListAdapter.Call() {
            @Override
            public void action(MessageListData MessageListData) {

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // Aligns items to the bottom of the list, matching the prepend order, so the newest
        // records sit at the bottom and scrolling up reaches older pages.
        manager.setStackFromEnd(true);
        itemRecyclerView.setLayoutManager(manager);
        itemRecyclerView.setAdapter(transactionListAdapter);
    }

    private void initRefreshLayout() {
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // `current` is not reset here, so a swipe loads the next page and prepends it;
                // after pages 1 and 2 have loaded, a swipe requests page 3.
                initMessageData();
            }
        });
    }

    @OnClick({R.id.empty})
    void onRefresh() {
        // Back to page 1 so the success handler clears the list before inserting.
        current = 1;
        initMessageData();
    }

    /**
     * Makes the blocking loading indicator appear only for the first request; later loads rely on
     * the refresh spinner.
     */
    boolean isFirst = true;

    void initMessageData() {
        if (isFirst) {
            isFirst = false;
            loading();
        }
        // Sends type 3 and the current page; the subscription is added to `mRxManage`.
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/user/1/paofuMessage/", "getMessagePageByType", ParamValue.getTypeMessage(3, current))
                .subscribe(apiData -> {
                    showContent();
                    rlRefresh.setRefreshing(false);
                    // Clearing and notifying before the range insert keeps the adapter's positions
                    // in step with the list.
                    if (current == 1) {
                        MessageListDataList.clear();
                        transactionListAdapter.notifyDataSetChanged();
                    }
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonArray records = apiData.getAsJsonObject("data").getAsJsonArray("records");
                        List<MessageListData> messageListData = new Gson().fromJson(records.toString(), new TypeToken<List<MessageListData>>() {
                        }.getType());
                        if (messageListData.size() > 0) {
                            // Each page is reversed and prepended, so older pages stack above the newer ones
                            Collections.reverse(messageListData);
                            // With 10 records shown and a 5-record page, the new items take
                            // positions 0 to 4 and the old ones move to 5 to 14.
                            MessageListDataList.addAll(0, messageListData);
                            transactionListAdapter.notifyItemRangeInserted(0, messageListData.size());
                            if (current == 1) {
                                // After the first page only, waits 400 ms, then scrolls to the
                                // last item, the newest record.
                                DelayUtils.interval(400).subscribe(aLong -> itemRecyclerView.smoothScrollToPosition(transactionListAdapter.getItemCount() - 1));
                            }
                            empty.setVisibility(View.GONE);
                            // Advanced only after a non-empty page, so an empty later page is
                            // requested again at the same number on the next swipe.
                            current++;
                        } else {
                            if (current == 1) {
                                empty.setVisibility(View.VISIBLE);
                                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                tv_empty.setText("暂无物流数据");
                                // Disables tap-to-reload when there is simply no data; the failure
                                // handler enables it again.
                                empty.setEnabled(false);
                                tv_empty_refresh.setVisibility(View.GONE);
                            } else if (current > 1) {
                                toastShow("没有更多数据了");
                                empty.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // For a non-200 code, the server's `message` text is shown in the empty
                        // view.
                        empty.setVisibility(View.VISIBLE);
                        empty_icon.setImageResource(R.mipmap.icon_empty_order);
                        tv_empty.setText(apiData.get("message").getAsString());
                    }
                }, throwable -> {
                    rlRefresh.setRefreshing(false);
                    showContent();
                    // Enables tap-to-retry through `onRefresh`, which reloads from page 1.
                    empty.setEnabled(true);
                    empty.setVisibility(View.VISIBLE);
                    tv_empty_refresh.setVisibility(View.VISIBLE);
                    // Chooses the icon and text by checking for no connection versus any other
                    // failure.
                    if (!NetworkUtils.isConnected()) {
                        empty_icon.setImageResource(R.mipmap.un_network_empty);
                        tv_empty.setText(Utils.getContext().getString(R.string.un_network));
                    } else {
                        empty_icon.setImageResource(R.mipmap.un_network);
                        tv_empty.setText(Utils.getContext().getString(R.string.network_error));
                    }
                }));
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    public void loading() {
        // The loading indicator is keyed by the local class name, and `showContent` closes it with
        // the same key.
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载中");
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }
}
