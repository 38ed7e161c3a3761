/*
 * Shows a paged, pull-to-refresh list of fitness centers near the device's current position.
 * Startup and a tap on the empty view both get a one-shot location fix, store it, reset paging to
 * page one and fetch that page; pull-to-refresh does the same without the loading overlay.
 * Scrolling to the bottom of a list holding at least 15 items requests the next page, guarded by
 * isFinish and isRequesting. Empty results and failures are shown in the shared empty view through
 * showErrorMessage, and tapping an item opens a map screen with that center's details.
 */
package com.mitaza.runpay.ui.runplay;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.map.location.LocationManagement;
import com.mitaza.runpay.ui.runplay.adapter.SportServerCenterAdapter;
import com.mitaza.runpay.ui.runplay.data.SportServerCenterData;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/runplay/SportServerCenterActivity")
public class SportServerCenterActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView bt_back;
    //刷新布局
    @BindView(R.id.rl_refresh)
    VerticalSwipeRefreshLayout rlRefresh;
    //列表
    @BindView(R.id.item_recycler)
    RecyclerView item_recycler;
    //空布局数据
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    private SportServerCenterAdapter centerAdapter;

    /**
     * Given to the adapter at construction; the scroll listener reads its size to decide whether
     * load-more applies.
     */
    private List<SportServerCenterData> centerDataList = new ArrayList<>();
    //经纬度
    private double lat = 0.0;
    private double lng = 0.0;
    /**
     * One-based page to request next: reset to 1 on each new fix and advanced only after a
     * non-empty page is handed to the adapter, so after pages 1 and 2 load it is 3.
     */
    private int currentPage = 1;
    /**
     * Set once a later page comes back empty; it blocks load-more until the next location fix
     * clears it.
     */
    private boolean isFinish = false;
    /**
     * True while a page request is in flight, so scrolling does not request the same page again.
     */
    private boolean isRequesting = false;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sport_server_center_view;
    }

    @Override
    protected void initData() {
        // The back arrow closes the screen; the right-hand title action does nothing here.
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // The refresh layout and adapter must exist before the location callback, because that
        // callback touches rlRefresh and initListData uses centerAdapter.
        initRefreshLayout();
        initAdapter();
        //获取经纬度
        onLocation(true);
    }

    /**
     * The generated binding calls this on a tap of the empty view, so the empty or error view
     * doubles as a retry button.
     */
    @OnClick(R.id.empty)
    void onRefreshData(){
        onLocation(true);
    }

    /**
     * With isLoading true a locating overlay is shown, then swapped for a loading overlay before
     * fetching; pull-to-refresh passes false and relies on the refresh spinner instead.
     */
    private void onLocation(boolean isLoading) {
        if (isLoading)loading2();
        LocationManagement.getOneLocation(getActivity(), aMapLocation -> {
            // Closing the overlay first means the failure path below also removes it.
            showContent();
            // A coordinate of exactly 0.0 counts as a failed fix: the spinner stops, a message
            // goes to the empty view, nothing is fetched, and the previous lat, lng and page are
            // kept.
            if (aMapLocation.getLatitude() == 0.0 || aMapLocation.getLongitude() == 0.0) {
                rlRefresh.setRefreshing(false);
                showErrorMessage("\u5b9a\u4f4d\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5b9a\u4f4d");
                return;
            }
            lat = aMapLocation.getLatitude();
            lng = aMapLocation.getLongitude();
            // A new position always restarts paging from page one.
            isFinish = false;
            currentPage = 1;
            if (isLoading)loading();
            initListData();
        });
    }

    private void initAdapter() {
        // The +"" in the item callback turns a null getter result into the text "null" rather than
        // passing null to the map screen.
        centerAdapter = new SportServerCenterAdapter(getActivity(), centerDataList, new SportServerCenterAdapter.Call() {
            @Override
            public void action(SportServerCenterData ItemData) {
                ARouter.getInstance().build("/shop/ShopMapActivity")
                        .withDouble("lat",ItemData.getLatitude())
                        .withDouble("lng",ItemData.getLongitude())
                        .withString("businessImg", ItemData.getPictureUrl()+"")
                        .withString("shopName",ItemData.getGymName()+"")
                        .withString("address",ItemData.getAddress()+"")
                        .navigation();
            }
        });
        item_recycler.setFocusable(false);
        item_recycler.setAdapter(centerAdapter);
        item_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The refresh gesture stays enabled only while the first attached child's top is
                // at or below the list's top edge (top >= 0), so a downward drag mid-list scrolls
                // the list instead; an empty list counts as top 0.
                super.onScrolled(recyclerView, dx, dy);
                //判断列表是否滑动到顶部,解决滑动冲突问题
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                rlRefresh.setEnabled(topRowVerticalPosition >= 0);

                // canScrollVertically(1) is false once the bottom is reached; with fewer than 15
                // items, for example 12, reaching the bottom never asks for another page.
                if (!recyclerView.canScrollVertically(1) && centerDataList.size() >= 15) {
                    if (!isFinish && !isRequesting){
                        loading();
                        initListData();
                    }
                }
            }
        });
    }

    private void initRefreshLayout() {
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onLocation(false);
            }
        });
    }

    /**
     * Posts lat, lng and currentPage; isRequesting is raised before subscribing and cleared first
     * in both the success and the error handler.
     */
    private void initListData() {
        isRequesting = true;
        mRxManage.add(mNetWorkDP
                .post("https://api.fitness.example/api/v2/fitnesscourse/1/paofuFitnessCenter/","selectFitnessCenterPageByLngAndLat"
                        ,ParamValue.getSportCenterPage(lat,lng,currentPage))
                .subscribe(apiData -> {
                        isRequesting = false;
                        showContent();
                        rlRefresh.setRefreshing(false);
                        if (apiData.get("code").getAsInt() == 200){
                            // Gson renders a JSON null as the text "null", so a missing data
                            // object shows the no-data empty view and leaves the page number
                            // unchanged.
                            if (apiData.get("data").toString().equals("null")) {
                                empty.setVisibility(View.VISIBLE);
                                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                tv_empty.setText("\u6682\u65e0\u6570\u636e");
                                return;
                            }
                            // Only for page one does the adapter's close() run before new records
                            // are handed over.
                            if (currentPage== 1)centerAdapter.close();
                            JsonArray data = apiData.getAsJsonObject("data").getAsJsonArray("records");
                            if (data.size() > 0) {
                                List<SportServerCenterData> SportServerCenterDataList = new Gson().fromJson(data, new TypeToken<List<SportServerCenterData>>() {}.getType());
                                if (SportServerCenterDataList.size()>0){
                                    centerAdapter.setData(SportServerCenterDataList);
                                    // The page advances only when the parsed records list is
                                    // non-empty.
                                    currentPage++;
                                }
                                empty.setVisibility(View.GONE);
                            }else{
                                // An empty records array means no data on page one, but on a later
                                // page it marks the end and shows a toast instead.
                                if (currentPage == 1) {
                                    showErrorMessage("\u6682\u65e0\u6570\u636e");
                                } else {
                                    isFinish = true;
                                    toastShow("\u5230\u5e95\u4e86\uff0c\u6ca1\u6709\u66f4\u591a\u6570\u636e\uff01");
                                }
                            }
                        }else{
                            // Any code other than 200 shows the server's own message text.
                            showErrorMessage(apiData.get("message").getAsString());
                        }
                }, t -> {
                        isRequesting = false;
                        showContent();
                        rlRefresh.setRefreshing(false);
                        // Passing an empty string makes showErrorMessage choose its text by
                        // connectivity.
                        showErrorMessage("");
                }));
    }

    /**
     * A non-empty msg is shown as given; an empty one picks the offline text and icon when
     * NetworkUtils reports no connection, otherwise the network-error pair. The empty view is
     * always made visible.
     */
    private void showErrorMessage(String msg){
        int imgSrc;
        String message ;
        if (!msg.isEmpty()){
            message = msg;
            imgSrc = R.mipmap.icon_empty_order;
        }else{
            if (!NetworkUtils.isConnected()) {
                imgSrc = R.mipmap.un_network_empty;
                message = Utils.getContext().getString(R.string.un_network);
            } else {
                imgSrc = R.mipmap.un_network ;
                message = Utils.getContext().getString(R.string.network_error);
            }
        }
        empty_icon.setImageResource(imgSrc);
        tv_empty.setText(message);
        empty.setVisibility(View.VISIBLE);
    }

    /**
     * Both overlays are keyed by the activity's local class name, the same key showContent uses to
     * close them.
     */
    public void loading(){
        // 显示loading页
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "\u52a0\u8f7d\u4e2d");
    }

    public void loading2(){
        // 显示loading页
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "\u5b9a\u4f4d\u4e2d");
    }

    /**
     * Closes whichever overlay is open, since both share this key.
     */
    public void showContent(){
        // 关闭loading页面
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String text){
        // Toast提示
        ToastTool.showLongToast(text);
    }

}
