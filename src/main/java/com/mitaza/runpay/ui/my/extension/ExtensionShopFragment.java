/*
 * Shows one user's paged list of promoted businesses, with pull-to-refresh, scroll-to-bottom
 * paging and a dialog for editing a row's remark. initData wires the adapter and listeners, then
 * asks for page 1. initExtensionData posts each page request and applies the result. It uses
 * current as the next page number, isFinish to stop bottom paging after an empty page, and
 * isLoading with refreshPending to keep at most one request in flight. editUserNick sends a remark
 * change and reloads from page 1 on success.
 */
package com.mitaza.runpay.ui.my.extension;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.ExtensionShopData;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseFragment;
import com.mitaza.runpay.ui.dialog.UserNameDialog;
import com.mitaza.runpay.ui.my.extension.adapter.ExtensionShopFragmentListAdapter;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ExtensionShopFragment extends BaseFragment {
    /**
     * Backing list passed to the adapter when it is built in initData; the fragment reaches rows
     * only through the adapter.
     */
    private List<ExtensionShopData> extensionShopDataList = new ArrayList<>();
    @BindView(R.id.itemRecyclerView)
    RecyclerView itemRecyclerView;
    private ExtensionShopFragmentListAdapter extensionShopFragmentListAdapter;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.rl_refresh)
    VerticalSwipeRefreshLayout rlRefresh;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    private String userId = "";
    /**
     * Page number sent with the next request. It is reset to 1 for every reload and incremented
     * after each response that has at least one record, so after pages 1 and 2 both return rows it
     * is 3.
     */
    private int current = 1;
    /**
     * Set when a later page comes back empty; while true, reaching the bottom asks for nothing
     * more. The next page-1 response clears it.
     */
    private boolean isFinish = false;
    /**
     * True from posting a request until its success or error callback runs; initExtensionData
     * called in that window posts nothing.
     */
    private boolean isLoading = false;
    /**
     * Set when pull-to-refresh happens while a request is pending; that response then reloads page 1.
     */
    private boolean refreshPending = false;
    @BindView(R.id.bottomLayout)
    AutoLinearLayout bottomLayout;
    @BindView(R.id.bottomTip)
    TextView bottomTip;

    // The system uses this constructor when it re-creates the fragment, and initData then
    // reads userId back from the arguments.
    public ExtensionShopFragment() {
    }

    /**
     * Also stores userId in the arguments bundle, so the value survives fragment re-creation.
     */
    public ExtensionShopFragment(String userId) {
        this.userId = userId;
        Bundle arguments = new Bundle();
        arguments.putString("userId", userId);
        setArguments(arguments);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_view;
    }

    @Override
    public void initData() {
        // Takes the id from the arguments, because only the other constructor assigns the field.
        userId = getArguments().getString("userId");
        bottomLayout.setVisibility(View.GONE);
        initRefreshLayout();
        // The adapter reports row actions by a type string. Only "edit" is handled: it opens a
        // dialog prefilled with the row's two-level remark and sends the entered text for that
        // row's shareId.
        extensionShopFragmentListAdapter = new ExtensionShopFragmentListAdapter(getActivity(), extensionShopDataList, new ExtensionShopFragmentListAdapter.Call() {
            @Override
            public void action(String type, ExtensionShopData extensionShopData) {
                if (type.equals("edit")) {
                    UserNameDialog userNameDialog = new UserNameDialog(getActivity(), R.style.dialog, extensionShopData.getTwoLevelRemarks() + "", new UserNameDialog.Call() {
                        @Override
                        public void action(String content) {
                            editUserNick(extensionShopData.getShareId(),content);
                        }
                    });
                    userNameDialog.dialogShow();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        itemRecyclerView.setLayoutManager(linearLayoutManager);
        itemRecyclerView.setAdapter(extensionShopFragmentListAdapter);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Pull-to-refresh is enabled only at the very top, so a downward swipe mid-list
                // scrolls instead of refreshing.
                if (scrollY == 0) {
                    rlRefresh.setEnabled(true);
                } else {
                    rlRefresh.setEnabled(false);
                }
                // The bottom is hit when the content's measured height equals the scroll offset
                // plus the viewport height. For example, content 2400 px, viewport 800 px and
                // scrollY 1600 gives 2400.
                View contentView = scrollView.getChildAt(0);
                int scroll_Y = scrollView.getScrollY() + v.getHeight();
                if (contentView.getMeasuredHeight() == scroll_Y) {
                    if (!isFinish) {
                        loading();
                        initExtensionData();
                    }
                }
            }
        });
        loading();
        initExtensionData();
    }

    private void initRefreshLayout() {
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);
        // 设置下拉刷新监听器
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh during a pending request is deferred: the flag makes that request's
                // callback drop its result and reload page 1.
                if (isLoading) {
                    refreshPending = true;
                    return;
                }
                current = 1;
                initExtensionData();
            }
        });
    }
    /**
     * Retries from page 1 on a tap. The empty view is enabled after request failures and disabled
     * when page 1 is simply empty.
     */
    @OnClick({R.id.empty})
    void onRefresh() {
        current = 1;
        loading();
        initExtensionData();
    }

    void initExtensionData() {
        // Closes the overlay a caller may just have opened, since no request will be posted to
        // close it.
        if (isLoading) {
            showContent();
            return;
        }
        isLoading = true;
        // Both callbacks clear isLoading first, so each of them can post a follow-up request.
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/appShare/", "selectTowLevelBusinessPage", ParamValue.getTwoExtension(userId, current)).subscribe(apiData -> {
            showContent();
            isLoading = false;
            // The refresh spinner is not stopped on this path; it keeps running until the new
            // page-1 request finishes.
            if (refreshPending) {
                refreshPending = false;
                current = 1;
                initExtensionData();
                return;
            }
            rlRefresh.setRefreshing(false);
            // A page-1 response re-enables paging and calls the adapter's close() before any of
            // its rows are applied.
            if (current == 1) {
                isFinish = false;
                extensionShopFragmentListAdapter.close();
            }
            if (apiData.get("code").getAsInt() == 200) {
                JsonElement records = apiData.getAsJsonObject("data").getAsJsonArray("records");
                List<ExtensionShopData> extensionShopData = new Gson().fromJson(records.toString(), new TypeToken<List<ExtensionShopData>>() {
                }.getType());
                // A non-empty page advances current and hands its rows to the adapter. An empty
                // page 1 shows the empty-state text, and an empty later page marks the end and
                // shows the bottom tip.
                if (extensionShopData.size() > 0) {
                    current++;
                    extensionShopFragmentListAdapter.setData(extensionShopData);
                    empty.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    if (current == 1) {
                        empty.setVisibility(View.VISIBLE);
                        empty.setEnabled(false);
                        empty_icon.setImageResource(R.mipmap.shop_empty_icon);
                        tv_empty.setText("暂时没有推广的商家~ \n赶紧告诉好友去邀请商家赚钱吧！");
                        tv_empty_refresh.setVisibility(View.GONE);
                    } else if (current > 1) {
                        if (!isFinish) {
                            isFinish = true;
                        }
                        bottomLayout.setVisibility(View.VISIBLE);
                        bottomTip.setText("到底部了，去邀请更多商家持续获得收益吧~");
                    }
                }
                extensionShopFragmentListAdapter.notifyDataSetChanged();
            } else {
                // A non-200 code shows the server message in the empty view and leaves current and
                // isFinish unchanged.
                empty.setVisibility(View.VISIBLE);
                empty_icon.setImageResource(R.mipmap.shop_empty_icon);
                tv_empty.setText(apiData.get("message").getAsString());
            }
        }, t -> {
            showContent();
            isLoading = false;
            if (refreshPending) {
                refreshPending = false;
                current = 1;
                initExtensionData();
                return;
            }
            rlRefresh.setRefreshing(false);
            // On failure the empty view becomes tappable for retry. It shows offline text when no
            // connection is reported and a network-error text otherwise.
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
     * On a 200 code it toasts and reloads page 1; otherwise it toasts the server message. A failed
     * request only closes the overlay.
     */
    void editUserNick(Long shareId,String nick) {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/appShare/", "modifyBusinessShare", ParamValue.editUserNick2(shareId,nick)).subscribe(apiData -> {
            showContent();
            Log.e("修改昵称数据",apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                toastShow("修改昵称成功");
                current = 1;
                initExtensionData();
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            showContent();
        }));
    }

    /**
     * loading and showContent both key the overlay by the activity's local class name, so each
     * closes what the other opened.
     */
    public void loading() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载中");
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String string) {
        ToastTool.showLongToast(string);
    }
}
