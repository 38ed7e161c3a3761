/*
 * Shows a paged list of promoted businesses, and type decides which list, remark and edit
 * parameters are used. If type is 1, it requests selectOneLevelBusinessPage, prefills the edit
 * dialog with oneLevelRemarks and builds the edit with editUserNick. Any other value uses
 * selectTowLevelBusinessPage, twoLevelRemarks and editUserNick2. initData reads type, wires the
 * adapter, scroll and refresh listeners, then asks for page 1. Responses move current, isFinish,
 * isLoading and refreshPending as the page flow requires, and a successful remark edit reloads
 * from page 1.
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
import com.mitaza.runpay.ui.my.extension.adapter.ExtensionShopFragmentListAdapter2;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ExtensionShopFragment2 extends BaseFragment {
    /**
     * Taken from the arguments in initData and also passed to the adapter; only the value 1
     * selects the one-level variants.
     */
    private int type;
    private List<ExtensionShopData> extensionShopDataList = new ArrayList<>();
    @BindView(R.id.itemRecyclerView)
    RecyclerView itemRecyclerView;
    private ExtensionShopFragmentListAdapter2 extensionShopFragmentListAdapter;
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
    /**
     * Next page number; reset to 1 on reload and advanced only after a page that returned at least
     * one record.
     */
    private int current = 1;
    /**
     * True after a later page came back empty; it blocks bottom-scroll paging until a page-1
     * response clears it.
     */
    private boolean isFinish = false;
    /**
     * Guards against overlapping requests: set when a request is posted and cleared first thing in
     * either callback.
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
    // reads type back from the arguments.
    public ExtensionShopFragment2() {
    }

    /**
     * Puts type in the arguments bundle so it survives re-creation.
     */
    public ExtensionShopFragment2(int type) {
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_view;
    }

    @Override
    public void initData() {
        // A missing "type" key reads as 0, which takes the non-1 branches everywhere.
        type = getArguments().getInt("type");
        bottomLayout.setVisibility(View.GONE);
        initRefreshLayout();
        extensionShopFragmentListAdapter = new ExtensionShopFragmentListAdapter2(getActivity(), type, extensionShopDataList, new ExtensionShopFragmentListAdapter2.Call() {
            @Override
            public void action(String editType, ExtensionShopData extensionShopData) {
                // Only the "edit" action opens the dialog. The entered text is sent with the same
                // type and the row's shareId.
                if (editType.equals("edit")) {
                    Log.e("点击", "编辑");
                    UserNameDialog userNameDialog = new UserNameDialog(getActivity(), R.style.dialog, type == 1 ? extensionShopData.getOneLevelRemarks() : extensionShopData.getTwoLevelRemarks(), new UserNameDialog.Call() {
                        @Override
                        public void action(String content) {
                            editUserNick(type, extensionShopData.getShareId(), content);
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
                // Pull-to-refresh works only when scrolled fully to the top, which keeps swipes
                // mid-list from starting a refresh.
                if (scrollY == 0) {
                    rlRefresh.setEnabled(true);
                } else {
                    rlRefresh.setEnabled(false);
                }
                View contentView = scrollView.getChildAt(0);
                int scroll_Y = scrollView.getScrollY() + v.getHeight();
                // Exact equality of content height with scroll offset plus viewport height:
                // content 1800 px, viewport 600 px, scrollY 1200 marks the bottom.
                if (contentView.getMeasuredHeight() == scroll_Y) {
                    if (!isFinish) {
                        loading();
                        initExtensionData();
                    }
                }
            }
        });
        // Asks for page 1 without calling loading() first, so no overlay is opened for the first
        // page.
        initExtensionData();
    }

    private void initRefreshLayout() {
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);
        // 设置下拉刷新监听器
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh while a request runs only sets the flag; that request's callback then
                // drops its result and reloads page 1.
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
     * Tapping the empty view reloads page 1. It only responds after a failure, because an empty
     * page 1 disables it.
     */
    @OnClick({R.id.empty})
    void onRefresh() {
        current = 1;
        loading();
        initExtensionData();
    }

    void initExtensionData() {
        // No request is posted, so the overlay a scroll or tap caller just opened is closed here.
        if (isLoading) {
            showContent();
            return;
        }
        isLoading = true;
        // The page method name depends on type. The parameters come from getOneExtension(current)
        // for both types and carry no user id.
        mRxManage.add(mNetWorkDP
                .post("https://api.example/api/v2/user/1/appShare/", type == 1 ? "selectOneLevelBusinessPage" : "selectTowLevelBusinessPage", ParamValue.getOneExtension(current))
                .subscribe(apiData -> {
            showContent();
            isLoading = false;
            if (refreshPending) {
                refreshPending = false;
                current = 1;
                initExtensionData();
                return;
            }
            rlRefresh.setRefreshing(false);
            // Page-1 responses reset isFinish and call the adapter's close() before applying their
            // rows.
            if (current == 1) {
                isFinish = false;
                extensionShopFragmentListAdapter.close();
            }
            if (apiData.get("code").getAsInt() == 200) {
                JsonElement records = apiData.getAsJsonObject("data").getAsJsonArray("records");
                List<ExtensionShopData> extensionShopData = new Gson().fromJson(records.toString(), new TypeToken<List<ExtensionShopData>>() {
                }.getType());
                // Rows advance current. An empty page 1 shows the no-business message, and an
                // empty later page sets isFinish and shows the bottom tip.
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
                // A non-200 code shows the server message in the empty view and leaves paging
                // state as it was.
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
            // On failure the empty view is enabled for retry. Its text depends on whether
            // NetworkUtils reports a connection.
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

    void editUserNick(int type, Long shareId, String nick) {
        loading();
        // Edit parameters are built by editUserNick when type is 1, otherwise by editUserNick2. A
        // 200 code toasts and reloads page 1, any other code toasts the server message, and a
        // failure just closes the overlay.
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/appShare/", "modifyBusinessShare", type == 1 ? ParamValue.editUserNick(shareId, nick) : ParamValue.editUserNick2(shareId, nick)).subscribe(apiData -> {
            showContent();
            Log.e("修改昵称数据", apiData.toString());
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
     * The overlay is keyed by the activity's local class name, shared with showContent.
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
