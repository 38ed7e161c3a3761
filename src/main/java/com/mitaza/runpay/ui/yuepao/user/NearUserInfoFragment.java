/*
 * Shows one user's run records in a list inside a NestedScrollView, paged from the server, and
 * loads the next page when the scroll view reaches its exact bottom. The user id travels through
 * the fragment's arguments so that it survives re-creation. initUserData shares current, isFinish
 * and isLoading with the scroll listener and the empty-view tap. No request sequence is kept, so
 * its callbacks read current at the time the response arrives.
 */
package com.mitaza.runpay.ui.yuepao.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseFragment;
import com.mitaza.runpay.ui.yuepao.adapter.NearPlayListAdapter;
import com.mitaza.runpay.ui.yuepao.data.NearPlayData;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.MyListView;

import java.util.ArrayList;
import java.util.List;

public class NearUserInfoFragment extends BaseFragment {

    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.item_list)
    MyListView item_list;
    @BindView(R.id.scrollview)
    NestedScrollView scrollView;

    private NearPlayListAdapter nearPlayListAdapter;
    private List<NearPlayData> nearPlayData = new ArrayList<>();
    /**
     * The id whose run records are listed; initData replaces it with the value stored in the
     * arguments.
     */
    private String userId = "";
    private int current = 1;
    private boolean isFinish = false;
    private boolean isLoading = false;

    // The system uses this constructor when it re-creates the fragment, and initData then
    // reads userId back from the arguments.
    public NearUserInfoFragment() {
    }

    /**
     * Stores the id both in the field and in the arguments under the key userId, which initData
     * reads.
     */
    public NearUserInfoFragment(String userId) {
        this.userId = userId;
        Bundle arguments = new Bundle();
        arguments.putString("userId", userId);
        setArguments(arguments);
    }

    @Override
    public int getLayoutId() {
        return R.layout.near_user_info_fragment;
    }

    @Override
    public void initData() {
        userId = getArguments().getString("userId");
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The view is at the bottom when the content height equals the scroll offset plus
                // the viewport height, for example 2400 = 800 + 1600. Only exact equality triggers
                // a load, and none while a page is still on its way.
                View contentView = scrollView.getChildAt(0);
                int scrollY2 = scrollView.getScrollY() + v.getHeight();
                // No isFinish check is made here; once the end is reached, the guard in
                // initUserData stops requests for later pages.
                if (contentView.getMeasuredHeight() == scrollY2 && !isLoading) {
                    Log.e("是否滑动到底部？","***********");
                    initUserData();
                }
            }
        });
        // The tap callback is empty, so tapping a record does nothing here.
        nearPlayListAdapter = new NearPlayListAdapter(getActivity(), nearPlayData, new NearPlayListAdapter.Call() {
            @Override
            public void action(NearPlayData nearPlayData) {

            }
        });
        item_list.setAdapter(nearPlayListAdapter);
        // The first load shows no overlay; showContent in the callbacks closes one only if the
        // empty-view tap opened it.
        initUserData();
    }

    @OnClick(R.id.empty)
    void onRefresh() {
        // Tapping the empty view starts again from page 1, behind the overlay.
        current = 1;
        loading();
        initUserData();
    }

    /**
     * Sends nothing only when current is above 1 and the end has been reached; a first-page
     * request is always sent.
     */
    private void initUserData() {
        if (!(current > 1 && isFinish)) {
            isLoading = true;
            mRxManage.add(mNetWorkDP.post("https://runtravel.example/api/v2/runtravel/1/inviteAuth/",
                    "selectRunTravelPage", ParamValue.getNearUserId(userId, current)
            ).subscribe(apiData -> {
                showContent();
                isLoading = false;
                if (apiData.get("code").getAsInt() == 200) {
                    // current is read here when the response arrives, not when the request was
                    // sent. For example, a page-1 response with records clears the adapter, adds
                    // them and sets current to 2.
                    if (current == 1) {
                        isFinish = false;
                        nearPlayListAdapter.close();
                    }
                    if (!apiData.get("data").toString().equals("null")) {
                        JsonArray jsonArray = apiData.getAsJsonObject("data").getAsJsonArray("records");
                        List<NearPlayData> paoOrderDataList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<NearPlayData>>() {
                        }.getType());
                        if (paoOrderDataList.size() > 0) {
                            nearPlayListAdapter.setData(paoOrderDataList);
                            ++current;
                            empty.setVisibility(View.GONE);
                        } else {
                            // An empty first page shows the empty view without the retry hint. An
                            // empty later page sets isFinish and shows the end-of-list toast once.
                            if (current == 1) {
                                empty.setVisibility(View.VISIBLE);
                                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                tv_empty.setText("暂无运动数据");
                                tv_empty_refresh.setVisibility(View.GONE);
                            } else {
                                if (!isFinish) {
                                    isFinish = true;
                                    toastShow("到底了，没有更多数据");
                                }
                            }
                        }
                    } else {
                        // A JSON null under data shows the empty view and leaves the retry hint's
                        // visibility unchanged.
                        empty.setVisibility(View.VISIBLE);
                        empty_icon.setImageResource(R.mipmap.icon_empty_order);
                        tv_empty.setText("暂无运动数据");
                    }
                } else {
                    // A code other than 200 shows the server's message; the retry hint keeps
                    // whatever visibility it had.
                    empty.setVisibility(View.VISIBLE);
                    empty_icon.setImageResource(R.mipmap.icon_empty_order);
                    tv_empty.setText(apiData.get("message").getAsString());
                }
            }, throwable -> {
                // On failure the icon and text show either the no-network state or a general
                // network error, depending on connectivity at that moment.
                showContent();
                isLoading = false;
                empty.setVisibility(View.VISIBLE);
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
    }

    private void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    private void showContent() {
        // Closes the overlay keyed by the host activity's local class name, the same key that
        // loading uses.
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

}
