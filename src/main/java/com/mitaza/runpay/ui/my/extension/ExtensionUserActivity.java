/*
 * Shows a paged, searchable list of the user's referred users, loaded from a remote endpoint.
 * initData wires the list, scroll, search and title listeners and then requests page 1. Every
 * reload path sets current to 1 before calling initExtensionData; the bottom-of-scroll handler
 * asks for the next page. A page-1 response replaces the adapter's contents, while later pages
 * append. isFinish stops further paging once a later page comes back empty. Editing a remark posts
 * the new text and, on success, reloads from page 1. The empty-state view doubles as a retry
 * button after a failure.
 */
package com.mitaza.runpay.ui.my.extension;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.ExtensionUserData;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.UserNameDialog;
import com.mitaza.runpay.ui.my.extension.adapter.ExtensionUserListAdapter;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter opens this screen through this path string.
 */
@Route(path = "/my/extensionExtensionUserActivity")
public class ExtensionUserActivity extends BaseActivity {


    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.itemRecyclerView)
    RecyclerView itemRecyclerView;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    private List<ExtensionUserData> extensionUserDataArrayList = new ArrayList<>();
    private ExtensionUserListAdapter extensionUserListAdapter;

    @BindView(R.id.rl_refresh)
    VerticalSwipeRefreshLayout rlRefresh;
    @BindView(R.id.bt_Top)
    ImageView bt_Top;
    @BindView(R.id.editSearch)
    EditText editSearch;

    /**
     * The page number sent with the next request. It is reset to 1 for a full reload and advanced
     * only when a response carries at least one record.
     */
    int current=1;
    /**
     * Set once a later page comes back empty, which stops the bottom-scroll handler from
     * requesting more. A page-1 response clears it.
     */
    private boolean isFinish = false;

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * Keeps a second later-page request from starting while one is in flight. Both the success
     * and the failure path reset it.
     */
    private boolean isLoading = false;

    /**
     * Numbers each request so that only the response of the latest one is applied.
     */
    private int requestSeq = 0;

    @Override
    protected int getLayoutId() {
        // ADJUST_PAN makes the window pan instead of resizing when the keyboard opens over the
        // search field.
        getWindow().setSoftInputMode(WindowManager.
                LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.extension_user_view;
    }

    @Override
    protected void initData() {
        initRefreshLayout();
        //点击事件
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        //用户列表
        extensionUserListAdapter = new ExtensionUserListAdapter(getActivity(), extensionUserDataArrayList, new ExtensionUserListAdapter.Call() {
            @Override
            public void action(String type, ExtensionUserData extensionUserData) {
                // The adapter reports "edit" for a remark change and "item" for a tap on a row.
                // Any other type is ignored.
                if(type.equals("edit")){
                    //修改备注
                    UserNameDialog userNameDialog = new UserNameDialog(getActivity(), R.style.dialog, extensionUserData.getOneLevelRemarks()+"", new UserNameDialog.Call() {
                        @Override
                        public void action(String content) {
                            // The entered text is posted against the row's shareId, not its
                            // userId.
                            editUserNick(extensionUserData.getShareId(), content);
                        }
                    });
                    userNameDialog.dialogShow();
                }else if(type.equals("item")){
                    //进入详情
                    if (extensionUserData.getUserId() == null) {
                        toastShow("用户ID不存在");
                        return;
                    }

                    ARouter.getInstance()
                            .build("/my/extensionExtensionUserInfoActivity")
                            .withString("userId", extensionUserData.getUserId() + "")
                            .withString("avtor", extensionUserData.getAvtor() + "")
                            .withString("nick", extensionUserData.getOneLevelRemarks() + "")
                            .withInt("status", extensionUserData.getStatus())
                            .withDouble("money",extensionUserData.getOneLevelBonus()+extensionUserData.getTwoLevelBonus())
                            .withString("shareUserCount", extensionUserData.getShareUserCount() + "")
                            .withString("shareBusinessCount", extensionUserData.getShareBusinessCount() + "")
                            .navigation();
                }
            }
        });

        //设置用户列表的StaggeredGridLayoutManager
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // A staggered grid with a span count of 1 lays the rows out as a single vertical column.
        itemRecyclerView.setLayoutManager(linearLayoutManager);
        itemRecyclerView.setAdapter(extensionUserListAdapter);


        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Pull-to-refresh is enabled only at the very top, so a downward swipe inside the
                // scrolled list scrolls instead of refreshing.
                if (scrollY == 0) {
                    rlRefresh.setEnabled(true);
                } else {
                    rlRefresh.setEnabled(false);
                }

                // The back-to-top button shows only after scrolling more than 1000 pixels.
                if (scrollY > 1000) {
                    //显示置顶
                    bt_Top.setVisibility(View.VISIBLE);
                } else {
                    //隐藏置顶
                    bt_Top.setVisibility(View.GONE);
                }

                // 滑动到底部
                View contentView = scrollView.getChildAt(0);
                // The bottom is reached when the scroll offset plus the visible height equals the
                // content height exactly. For example, content 3000 tall, viewport 800 and scrollY
                // 2200 gives 3000, which requests the next page.
                int scroll_Y = scrollView.getScrollY() + v.getHeight();
                if (contentView.getMeasuredHeight() == scroll_Y) {

                    // 判断是否加载完毕
                    if (!isFinish) {
                        // The dialog opened here is closed by the response, or right away if
                        // initExtensionData returns early because a later page is still loading.
                        loading();
                        initExtensionData();
                    }
                }

            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputmanger = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    // 隐藏软键盘
                    inputmanger.hideSoftInputFromWindow(
                            editSearch.getWindowToken(), 0);
                    //刷新
                    current = 1;
                    loading();
                    initExtensionData();
                    // Returning true consumes the search action. Other editor actions return false
                    // and keep their default handling.
                    return true;
                }
                return false;
            }
        });

        //加载
        loading();
        initExtensionData();
    }

    /**
     * Styles the swipe spinner and makes a pull reload from page 1. No loading dialog opens here,
     * because the spinner already shows progress.
     */
    private void initRefreshLayout() {
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                current = 1;
                initExtensionData();
            }
        });

    }

    @OnClick(R.id.bt_share)
    void onShare(){
        //进入详情
        ARouter.getInstance()
                .build("/my/extensionInviteUserDetailsActivity")
                .navigation();
    }

    /**
     * The empty view is enabled only after a request fails and is disabled when the result is
     * simply empty, so a tap acts as a retry.
     */
    @OnClick(R.id.empty)
    void onRefresh() {
        //刷新
        current = 1;
        loading();
        initExtensionData();
    }

    @OnClick(R.id.bt_Top)
    void onTop() {
        // The list sits inside the NestedScrollView, so both are reset to reach the top.
        itemRecyclerView.scrollToPosition(0);
        scrollView.setScrollY(0);
    }

    void initExtensionData() {
        // If a later-page request is running, this call only closes the loading dialog and
        // returns. current stays as it was. A page-1 request always starts.
        if (isLoading && current != 1) {
            showContent();
            return;
        } else {
            isLoading = true;
        }
        // A newer call raises requestSeq past this value, and this request's response is then
        // dropped.
        final int seq = ++requestSeq;

        // Posts the current page number and the trimmed search text. The subscription is held by
        // mRxManage.
        mRxManage.add(mNetWorkDP.post("https://api.runpay.example/api/v2/user/1/paofuShare/", "selectOneLevelUserPage", ParamValue.getOneExtension1(current,editSearch.getText().toString().trim())).subscribe(
                apiData -> {
                    if (seq != requestSeq) {
                        return;
                    }
                    showContent();
                    isLoading = false;
                    // The swipe spinner is stopped on every applied response, whichever path
                    // started the request.
                    rlRefresh.setRefreshing(false);

                    // A page-1 response empties the adapter and clears isFinish before new rows
                    // are added, so a refresh or search replaces the list instead of appending to
                    // it.
                    if (current == 1) {
                        isFinish = false;
                        extensionUserListAdapter.close();
                    }
                    // Only code 200 is read as success; any other code shows the server's message
                    // in the empty view.
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonElement records = apiData.getAsJsonObject("data").getAsJsonArray("records");
                        List<ExtensionUserData> extensionUserData = new Gson().fromJson(records.toString(), new TypeToken<List<ExtensionUserData>>() {
                        }.getType());
                        // A non-empty page advances current. For example, page 1 returning 10 rows
                        // sets current to 2 for the next bottom-scroll request.
                        if (extensionUserData.size() > 0) {
                            current++;
                            //添加数据
                            extensionUserListAdapter.setData(extensionUserData);
                            empty.setVisibility(View.GONE);
                        } else if (current == 1) {
                            //无数据
                            empty.setVisibility(View.VISIBLE);
                            // An empty first page is a valid result, not an error, so the empty
                            // view is disabled and the retry hint is hidden.
                            empty.setEnabled(false);
                            empty_icon.setImageResource(R.mipmap.user_empty_icon);
                            // The empty text depends on whether a search term was entered.
                            if(editSearch.getText().toString().trim().equals("")){
                                tv_empty.setText("暂时没有推广的用户~ \n赶紧告诉好友去邀请好友赚钱吧！");
                            }else{
                                tv_empty.setText("暂无查询到相关用户信息");
                            }
                            tv_empty_refresh.setVisibility(View.GONE);
                        } else if (current > 1 && !isFinish) {
                            //到底部了
                            isFinish = true;
                            extensionUserListAdapter.showBottomEmpty();
                        }
                        // Refreshes the adapter after every success branch, including a cleared
                        // page 1 with no rows.
                        extensionUserListAdapter.notifyDataSetChanged();
                    } else {
                        // Rows already in the list stay, and current is left unchanged.
                        empty.setVisibility(View.VISIBLE);
                        empty_icon.setImageResource(R.mipmap.user_empty_icon);
                        tv_empty.setText(apiData.get("message").getAsString());
                    }
                }, t -> {
                    // Errors from a superseded request are ignored in the same way as its
                    // successes.
                    if (seq != requestSeq) {
                        return;
                    }
                    showContent();
                    isLoading = false;
                    rlRefresh.setRefreshing(false);
                    // Enabling the empty view and showing the refresh hint lets a tap call
                    // onRefresh.
                    empty.setEnabled(true);
                    empty.setVisibility(View.VISIBLE);
                    tv_empty_refresh.setVisibility(View.VISIBLE);
                    // The icon and text tell a missing connection apart from other request
                    // failures.
                    if (!NetworkUtils.isConnected()) {
                        empty_icon.setImageResource(R.mipmap.un_network_empty);
                        tv_empty.setText(Utils.getContext().getString(R.string.un_network));
                    } else {
                        empty_icon.setImageResource(R.mipmap.un_network);
                        tv_empty.setText(Utils.getContext().getString(R.string.network_error));
                    }
                }
        ));
    }

    /**
     * Posts a new remark for one share record, with a loading dialog open during the call.
     */
    void editUserNick(Long shareId, String nick) {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.runpay.example/api/v2/user/1/paofuShare/", "modify", ParamValue.editUserNick(shareId, nick)).subscribe(
                apiData -> {
                    showContent();
                    Log.e("修改昵称数据", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        toastShow("修改昵称成功");
                        // After a successful edit the list reloads from page 1 so the new remark
                        // appears.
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
     * The dialog is keyed by the local class name, and showContent closes it with the same key, so
     * the two calls pair up.
     */
    public void loading() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载中");
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }


    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }


}
