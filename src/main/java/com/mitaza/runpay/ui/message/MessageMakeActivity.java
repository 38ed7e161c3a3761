/*
 * Shows a paged list of sport-shop messages fetched from getSportShopMessageByPage, with the
 * newest page at the bottom and older pages added on top as the user pulls down. initData wires
 * the back button, builds a bottom-stacked list and the pull-to-refresh listener, then calls
 * initMessageData, the only loader. Its handlers share current and the message list with the
 * adapter. Page 1 clears the list and scrolls to its end, later pages go above it, and current
 * advances only after a non-empty page. Tapping the empty view resets paging to page 1.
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
import com.mitaza.runpay.ui.message.adapter.MessageMakeListAdapter;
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

@Route(path = "/message/MessageMakeActivity")
public class MessageMakeActivity extends BaseActivity {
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
     * Handed to the adapter by reference, so every change made here needs the matching notify call
     * on messageDetailsListAdapter.
     */
    private List<MessageListData> messageDetailsDataList = new ArrayList<>();
    private MessageMakeListAdapter messageDetailsListAdapter;
    /**
     * 详情当前页
     */
    private int current = 1;
    /**
     * Cleared by the first load so the loading dialog shows only once; later loads show no dialog.
     */
    boolean isFirst = true;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_make_view;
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
        messageDetailsListAdapter = new MessageMakeListAdapter(getActivity(), messageDetailsDataList, new MessageMakeListAdapter.Call() {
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
        // Pulling down keeps current, so it fetches the next older page and places it above the
        // rows already shown.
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
        // Resetting to page 1 makes the handler clear the list before refilling it.
        current = 1;
        initMessageData();
    }
    /**
     * 分页获取运动购物消息数据，较早的消息插入到列表顶部
     */
    void initMessageData() {
        if (isFirst) {
            isFirst = false;
            loading();
        }
        // Each call posts a request immediately. Because current changes only in the handlers,
        // calls made before a reply arrives all ask for the same page.
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/user/1/paofuMessage/", "getSportShopMessageByPage", ParamValue.getMakeTypeMessage(123, current))
                .subscribe(apiData -> {
                    showContent();
                    rlRefresh.setRefreshing(false);
                    // The list is cleared before the code is checked, so a page-1 reply that is
                    // not 200 leaves the list empty.
                    if (current == 1) {
                        messageDetailsDataList.clear();
                        messageDetailsListAdapter.notifyDataSetChanged();
                    }Log.e("消息数据",apiData.toString() );
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonArray jsonArrayRecords = apiData.getAsJsonObject("data").getAsJsonArray("records");
                        List<MessageListData> messageDataList = new Gson().fromJson(jsonArrayRecords.toString(), new TypeToken<List<MessageListData>>() {
                        }.getType());
                        if (messageDataList.size() > 0) {
                            // Reversing and inserting at index 0 turns records [A, B, C] over an
                            // existing list [D, E] into [C, B, A, D, E].
                            Collections.reverse(messageDataList);
                            messageDetailsDataList.addAll(0, messageDataList);
                            messageDetailsListAdapter.notifyItemRangeInserted(0, messageDataList.size());
                            // Only the first page scrolls to the last row, 400 ms later; older
                            // pages leave the view where the user pulled.
                            if (current == 1)
                                DelayUtils.interval(400).subscribe(aLong -> {
                                    itemRecyclerView.smoothScrollToPosition(messageDetailsListAdapter.getItemCount() - 1);//平滑地滚动到最后一条数据
                                });
                            empty.setVisibility(View.GONE);
                            // Not advanced after an empty page, so an empty page 3 leaves current
                            // at 3 and the next pull asks for page 3 again.
                            current++;
                        } else {
                            if (current == 1) {
                                empty.setVisibility(View.VISIBLE);
                                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                tv_empty.setText("暂无运动购物消息");
                                // Disabled so tapping the no-messages state does nothing; the
                                // error handler enables it again.
                                empty.setEnabled(false);
                                tv_empty_refresh.setVisibility(View.GONE);
                            } else if (current > 1) {
                                toastShow("没有更多数据了");
                                empty.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Shows the server's message field; paging state, enabled state and retry
                        // text stay as they were.
                        empty.setVisibility(View.VISIBLE);
                        empty_icon.setImageResource(R.mipmap.icon_empty_order);
                        tv_empty.setText(apiData.get("message").getAsString());
                    }
                }, t -> {
                    // Any request error shows a tappable retry state, with the icon and text
                    // chosen by whether NetworkUtils reports a connection.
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
     * Shown and closed under this activity's local class name, so loading and showContent must use
     * the same key.
     */
    public void loading() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载中");
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }


}
