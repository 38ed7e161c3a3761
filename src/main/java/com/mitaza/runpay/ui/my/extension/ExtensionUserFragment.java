/*
 * Shows a paged list of the users linked to one userId, requested from the server one page at a
 * time. initData sets up the adapter, a scroll-to-bottom listener and pull-to-refresh, then asks
 * for page 1. Four fields coordinate requests: the next page number, an in-flight flag, a finished
 * flag and a pending-refresh flag. Each reply does one of three things: it hands rows to the
 * adapter and moves to the next page, shows an empty state on page 1, or shows an end-of-list
 * footer. Editing a row's remark sends a modify request and then reloads from page 1.
 */
package com.mitaza.runpay.ui.my.extension;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.ExtensionUserData;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseFragment;
import com.mitaza.runpay.ui.dialog.UserNameDialog;
import com.mitaza.runpay.ui.my.extension.adapter.ExtensionUserFragmentListAdapter;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的推广-用户列表
 * */

public class ExtensionUserFragment extends BaseFragment {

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
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.bottomLayout)
    AutoLinearLayout bottomLayout;
    @BindView(R.id.bottomTip)
    TextView bottomTip;

    /**
     * Handed to the adapter's constructor in initData. It is created with the field, so it is
     * never null.
     */
    private List<ExtensionUserData> extensionUserDataArrayList = new ArrayList<>();
    private ExtensionUserFragmentListAdapter extensionUserFragmentListAdapter;

    private String userId = "";
    /**
     * Next page to request. It starts at 1 and only increases when a page returns at least one
     * row. Pull-to-refresh, a replayed refresh and a successful edit reset it to 1.
     */
    private int current = 1;
    /**
     * Set once a later page comes back empty. While it is set, the scroll listener stops loading;
     * only a page-1 reply clears it.
     */
    private boolean isFinish = false;
    /**
     * Allows one list request at a time. It is set before the post and cleared first thing in both
     * the success and the error callback.
     */
    private boolean isLoading = false;
    /**
     * Set when pull-to-refresh happens while a request is pending; that response then reloads page 1.
     */
    private boolean refreshPending = false;


    // The system uses this constructor when it re-creates the fragment, and initData then
    // reads userId back from the arguments.
    public ExtensionUserFragment() {
    }

    /**
     * initData reads userId back from the arguments, so the Bundle copy is the value that is
     * actually used.
     */
    public ExtensionUserFragment(String userId) {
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
        // Precondition: arguments must have been set, as the userId constructor does. A missing
        // key yields null.
        userId = getArguments().getString("userId");
        // The footer stays hidden until a later page comes back empty.
        bottomLayout.setVisibility(View.GONE);
        initRefreshLayout();
        // The adapter reports actions by type, and only "edit" is handled. The dialog starts with
        // the row's getTwoLevelRemarks value. The confirmed text goes to editUserNick together
        // with that row's shareId.
        extensionUserFragmentListAdapter = new ExtensionUserFragmentListAdapter(getActivity(), extensionUserDataArrayList, (type, extensionUserData) -> {
            if (type.equals("edit")){
                UserNameDialog userNameDialog = new UserNameDialog(getActivity(), R.style.dialog, "" + extensionUserData.getTwoLevelRemarks(), content -> editUserNick(extensionUserData.getShareId(), content));
                userNameDialog.dialogShow();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        itemRecyclerView.setLayoutManager(linearLayoutManager);
        itemRecyclerView.setAdapter(extensionUserFragmentListAdapter);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Bottom check: scrollY plus the viewport height must equal the content height
                // exactly. For example, content 2000, viewport 800 and scrollY 1200 give 2000,
                // which triggers the next page.
                View contentView = scrollView.getChildAt(0);
                //判断是否滑动到底部
                int scroll_Y = scrollView.getScrollY() + v.getHeight();
                if (contentView.getMeasuredHeight() == scroll_Y) {
                    if (!isFinish) {
                        // The spinner opens before the request. If a request is already in flight,
                        // initExtensionData closes the spinner again and drops this call.
                        loading();
                        initExtensionData();
                    }
                }
            }

        });
        // First load, using page 1 and the userId taken from the arguments.
        loading();
        initExtensionData();
    }

    private void initRefreshLayout() {
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);
        rlRefresh.setOnRefreshListener(() -> {
            // Pull-to-refresh only resets the page. Old rows stay until the response arrives and
            // the success callback clears them. While a request is pending, its reply reloads page 1.
            if (isLoading) {
                refreshPending = true;
                return;
            }
            current = 1;
            initExtensionData();
        });
    }

    private void initExtensionData() {
        // Calls made while a request is in flight are not queued. showContent dismisses the
        // spinner the caller just opened, and only pull-to-refresh is replayed, through
        // refreshPending.
        if (isLoading) {
            showContent();
            return;
        }
        isLoading = true;
        // The request carries userId and the current page number. The reply arrives as a
        // JsonObject.
        mRxManage.add(
                mNetWorkDP.post("https://operate.example/api/v2/user/1/share/", "selectTowLevelUserPage", ParamValue.getTwoExtension(userId, current))
                        .subscribe(apiData -> {
                            showContent();
                            isLoading = false;
                            // This reply is discarded and page 1 is requested in its place.
                            // isLoading was cleared just above, so the recursive call is not
                            // dropped.
                            if (refreshPending) {
                                refreshPending = false;
                                current = 1;
                                initExtensionData();
                                return;
                            }
                            rlRefresh.setRefreshing(false);
                            // On a page-1 reply the finished flag is reset, and the adapter's
                            // close() runs before any new rows are passed to setData.
                            if (current == 1) {
                                isFinish = false;
                                extensionUserFragmentListAdapter.close();
                            }
                            // A "code" of 200 means success. Any other code puts the server's
                            // "message" into the empty view.
                            int code = apiData.get("code").getAsInt();
                            if (code == 200) {
                                JsonObject jsonObject = apiData.getAsJsonObject("data");
                                JsonElement records = jsonObject.getAsJsonArray("records");
                                // Gson turns the "records" array into a list of ExtensionUserData,
                                // using a TypeToken for the generic type.
                                List<ExtensionUserData> extensionUserData = new Gson().fromJson(records.toString(), new TypeToken<List<ExtensionUserData>>() {
                                }.getType());
                                // The page number advances only after a non-empty page. For
                                // example, page 1 with 10 rows sets current to 2, so the next
                                // scroll requests page 2.
                                if (extensionUserData.size() > 0) {
                                    current++;
                                    extensionUserFragmentListAdapter.setData(extensionUserData);
                                    empty.setVisibility(View.GONE);
                                    bottomLayout.setVisibility(View.GONE);
                                } else {
                                    // No rows on page 1 means there are no users at all. The empty
                                    // view is then disabled and the refresh text hidden.
                                    if (current == 1) {
                                        empty.setVisibility(View.VISIBLE);
                                        empty.setEnabled(false);
                                        empty_icon.setImageResource(R.mipmap.user_empty_icon);
                                        tv_empty.setText("他暂时没有推广的用户~ \n" +
                                                "赶紧告诉好友去邀请好友赚钱吧！");
                                        tv_empty_refresh.setVisibility(View.GONE);
                                    } else if (current > 1) {
                                        if (!isFinish) {
                                            isFinish = true;
                                        }
                                        bottomLayout.setVisibility(View.VISIBLE);
                                        bottomTip.setText("到底部了，去邀请更多好友持续获得收益吧~");
                                    }
                                }
                                // Runs for every 200 reply, including empty ones.
                                extensionUserFragmentListAdapter.notifyDataSetChanged();
                            } else {
                                empty.setVisibility(View.VISIBLE);
                                empty_icon.setImageResource(R.mipmap.user_empty_icon);
                                tv_empty.setText(apiData.get("message").getAsString());
                            }
                        }, throwable -> {
                            // Error path: the same refreshPending replay as on success. Otherwise
                            // the empty view is enabled and the retry text shown.
                            showContent();
                            isLoading = false;
                            if (refreshPending) {
                                refreshPending = false;
                                current = 1;
                                initExtensionData();
                                return;
                            }
                            rlRefresh.setRefreshing(false);
                            empty.setEnabled(true);
                            empty.setVisibility(View.VISIBLE);
                            tv_empty_refresh.setVisibility(View.VISIBLE);
                            // Connectivity decides which icon and message appear: offline or a
                            // general network error.
                            if (!NetworkUtils.isConnected()) {
                                empty_icon.setImageResource(R.mipmap.un_network_empty);
                                tv_empty.setText(Utils.getContext().getString(R.string.un_network));
                            } else {
                                empty_icon.setImageResource(R.mipmap.un_network);
                                tv_empty.setText(Utils.getContext().getString(R.string.network_error));
                            }
                        })
        );
    }

    /**
     * The shareId parameter is the row's share id, not the userId field. A successful
     * edit reloads from page 1.
     */
    void editUserNick(Long shareId, String nick) {
        // On success this shows a toast and reloads page 1. On failure it only closes the spinner.
        loading();
        mRxManage.add(
                mNetWorkDP.post("https://operate.example/api/v2/user/1/share/", "modify", ParamValue.editUserNick2(shareId, nick))
                        .subscribe(apiData -> {
                            showContent();
                            int code = apiData.get("code").getAsInt();
                            if (code == 200) {
                                toastShow("修改昵称成功");
                                current = 1;
                                initExtensionData();
                            } else {
                                toastShow(apiData.get("message").getAsString());
                            }
                        }, throwable -> {
                            showContent();
                        })
        );
    }


    /**
     * The loading dialog is keyed by the activity's local class name. showContent closes it with
     * the same key, so both must run while the fragment is attached to the same activity.
     */
    public void loading() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载中");
    }


    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    /**
     * Every message uses the long toast duration.
     */
    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
