/*
 * Lists recharge combos loaded from the network into a RecyclerView and shows an
 * identity-certification banner based on a second request. initData wires the scroll-driven
 * header, builds the adapter over a shared list and starts the first load. Pull-to-refresh and a
 * tap on the empty view reload the list, while onResume checks certification again each time the
 * screen returns. Both requests share the loading overlay, which is keyed by the local class name,
 * and an error is shown in the empty view for the list or as a toast for the account check.
 */
package com.mitaza.runpay.ui.my.wallet.recharge;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.my.wallet.adapter.DeLockRechargeAdapter;
import com.mitaza.runpay.ui.my.wallet.data.DeLockRechargeData;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/wallet/DeLockRechargeActivity")
public class DeLockRechargeActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    ImageView bt_back;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.certifyLayout)
    AutoLinearLayout certifyLayout;
    @BindView(R.id.tipLayout)
    LinearLayout tipLayout;
    @BindView(R.id.tip)
    TextView tip;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.item_recycler)
    RecyclerView item_recycler;

    // 空布局
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;

    @BindView(R.id.rl_refresh)
    VerticalSwipeRefreshLayout rlRefresh;

    /**
     * The adapter holds this same list instance, so loads clear it and addAll into it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<DeLockRechargeData> RechargeDataList = new ArrayList<>();
    private DeLockRechargeAdapter deLockRechargeAdapter;
    /**
     * Controls whether a load shows the full loading overlay: only the first load and a retry from
     * the empty view do, while pull-to-refresh relies on its own spinner.
     */
    private boolean isFirst = true;
    /**
     * Defaults to 1 and is overwritten in initData from the intent extra "type", which also falls
     * back to 1 when the extra is absent.
     */
    private int type = 1;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        // setStatusBarColor exists only from API 21, so below that the layout keeps the normal
        // status bar instead of drawing under a transparent one.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        return R.layout.delock_recharge_view;
    }

    @Override
    protected void initData() {
        // Hidden until initAccount reports that the user is not certified.
        certifyLayout.setVisibility(View.GONE);
        initRefreshLayout();
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The header switches at 180 px of scroll. At scrollY 200 the tip and divider
                // show, the header turns white and the back icon turns dark; at 100 it goes back
                // to a transparent header with a white back icon.
                if (scrollY > 180) {
                    tip.setVisibility(View.VISIBLE);
                    tipLayout.setBackgroundResource(R.drawable.draw_ffffff);
                    bt_back.setImageResource(R.mipmap.img_title_back);
                    line.setVisibility(View.VISIBLE);
                } else {
                    tip.setVisibility(View.GONE);
                    tipLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_00FFFFFF));
                    bt_back.setImageResource(R.mipmap.white_back);
                    line.setVisibility(View.GONE);
                }
            }
        });
        // The item callback is empty, so taps reported by the adapter trigger nothing on this
        // screen.
        deLockRechargeAdapter = new DeLockRechargeAdapter(getActivity(), RechargeDataList, new DeLockRechargeAdapter.Call() {
            @Override
            public void action(int viewId, DeLockRechargeData item, int position) {
            }
        });
        item_recycler.setAdapter(deLockRechargeAdapter);
        type = getActivity().getIntent().getIntExtra("type", 1);
        loadComboList();
    }

    private void initRefreshLayout() {
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isFirst is already false by now, so a refresh shows no overlay; both callbacks
                // in loadComboList call setRefreshing(false) to stop the spinner.
                loadComboList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume so that returning from the verification screen opened by onGo
        // updates the banner.
        initAccount();
    }

    @OnClick(R.id.bt_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.empty)
    void onRefreshData() {
        // Resetting the flag makes this retry show the loading overlay again, unlike a
        // pull-to-refresh.
        isFirst = true;
        loadComboList();
    }

    @OnClick(R.id.bt_Go)
    void onGo() {
        ARouter.getInstance().build("/my/setIdCardVerifyActivity").navigation();
    }

    private void loadComboList() {
        if (isFirst) {
            isFirst = false;
            loading();
        }

        // The subscription goes into mRxManage. showContent runs on every outcome, so the overlay
        // opened by loading() is closed whether the call succeeds or fails.
        mRxManage.add(mNetWorkDP.getOther("https://operate.example/api/v2/ssgoods/1/combo/", "getComboList", ParamValue.getEmpty()).subscribe(apiData -> {
            showContent();
            rlRefresh.setRefreshing(false);
            // Only code 200 counts as success; any other code puts the server's message into the
            // empty view.
            if (apiData.get("code").getAsInt() == 200) {
                JsonArray jsonArray = apiData.getAsJsonArray("data");
                // An empty array leaves the list as it was and shows the empty view with a fixed
                // message.
                if (jsonArray.size() > 0) {
                    if (RechargeDataList.size() > 0) {
                        // Cleared before addAll so a refresh replaces the combos instead of
                        // appending duplicates.
                        RechargeDataList.clear();
                    }
                    // The TypeToken keeps the generic element type, so Gson maps each array
                    // element to a DeLockRechargeData by field name.
                    List<DeLockRechargeData> tempList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<DeLockRechargeData>>() {
                    }.getType());
                    if(tempList.size() > 0){
                        RechargeDataList.addAll(tempList);
                        deLockRechargeAdapter.notifyDataSetChanged();
                    }
                    empty.setVisibility(View.GONE);
                } else {
                    showErrorMessage("暂无数据");
                }
            } else {
                showErrorMessage(apiData.get("message").getAsString());
            }
        }, t -> {
            // Passing an empty message lets showErrorMessage choose between the offline and
            // generic network texts.
            rlRefresh.setRefreshing(false);
            showContent();
            showErrorMessage("");
        }));
    }

    /**
     * 账户状态
     */
    private void initAccount() {
        // Posts an empty body, and on code 200 reads the boolean isCertify from the data object to
        // decide whether the banner shows.
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/user/1/auth/", "isStatus", "").subscribe(apiData -> {
            showContent();
            if (apiData.get("code").getAsInt() == 200) {
                JsonObject jsonObject = apiData.getAsJsonObject("data");
                boolean isCertify = jsonObject.get("isCertify").getAsBoolean(); //是否已经认证  true 已认证
                if (isCertify) {
                    certifyLayout.setVisibility(View.GONE);
                } else {
                    certifyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Failures here only affect the banner, so they appear as a toast and leave the
                // empty view untouched.
                toastShow(apiData.get("message").getAsString());
            }
        }, t -> {
            showContent();
            toastShow(Utils.getContext().getString(R.string.txt_network_error));
        }));
    }

    /**
     * Chooses text and icon in priority order: a non-empty message with the empty-order icon, then
     * the offline text and icon when NetworkUtils reports no connection, otherwise the generic
     * network error. For example, showErrorMessage("") while offline shows un_network with
     * un_network_empty.
     */
    private void showErrorMessage(String Message) {
        int IconId;
        String text;
        if (!Message.isEmpty()) {
            text = Message;
            IconId = R.mipmap.icon_empty_order;
        } else if (!NetworkUtils.isConnected()) {
            text = Utils.getContext().getString(R.string.un_network);
            IconId = R.mipmap.un_network_empty;
        } else {
            text = Utils.getContext().getString(R.string.network_error);
            IconId = R.mipmap.un_network;
        }
        empty_icon.setImageResource(IconId);
        tv_empty.setText(text);
        empty.setVisibility(View.VISIBLE);
    }

    /**
     * 页面等待
     */
    public void loading() {
        // The overlay is keyed by the local class name, and showContent closes it with the same
        // key, so both must keep using the same name.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    /**
     * 取消等待
     */
    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    /**
     * Toast 提示
     */
    public void toastShow(String context) {
        // Shows the text as a long toast.
        ToastTool.showLongToast(context);
    }
}
