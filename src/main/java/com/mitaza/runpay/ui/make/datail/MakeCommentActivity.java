/*
 * Shows a paged list of reviews for the goods whose id arrives in the launching intent's goodsId
 * extra. initData wires the back button, pull-to-refresh and a scroll listener, attaches the
 * adapter, and then requests page 1. initGoodsBriefAppraise asks for 15 items of the page held in
 * current, then updates the list and the empty placeholder. current is reset to 1 by
 * pull-to-refresh and by tapping the placeholder. isFinish stops scroll-driven loads once a later
 * page comes back empty, and the loading overlay is shown before a request and closed when it
 * ends.
 */
package com.mitaza.runpay.ui.make.datail;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.make.data.CommentData;
import com.mitaza.runpay.ui.make.datail.adater.CommentListAdapter;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.MyListView;
import com.mitaza.runpay.widget.group.TitleView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

//评价列表
@Route(path = "/make/MakeCommentActivity")
public class MakeCommentActivity extends BaseActivity {


    /**
     * Placeholder shown when there are no reviews or the request fails. While enabled, tapping it
     * calls onRefresh through the binding.
     */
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
    @BindView(R.id.comment_refresh)
    VerticalSwipeRefreshLayout comment_refresh;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
        @BindView(R.id.make_comment_list)
        MyListView make_comment_list;
    private CommentListAdapter commentListAdapter;
    private List<CommentData> commentData = new ArrayList<>();

    /**
     * Replaced in initData by the intent extra. getStringExtra returns null when the extra is
     * absent, and that value is what gets sent.
     */
    private String goodsId = "";
    /**
     * 1-based number of the next page to request. It advances only after a page returns at least
     * one item.
     */
    private int current =1;
    /**
     * True after a page beyond the first comes back empty; reset when page 1 succeeds.
     */
    private boolean isFinish = false;
    @Override
    protected Activity getActivity() {
        return MakeCommentActivity.this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.make_comment_view;
    }

    @Override
    protected void initData() {
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                MakeCommentActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        //设置刷新进度圈的背景色
        comment_refresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        //设置刷新旋转球的颜色（可循环显示多种颜色，增强刷新趣味性）
        comment_refresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);

        //设置下拉监听
        comment_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                 @Override
                                                 public void onRefresh() {
                                                     // Pull-to-refresh restarts from the first page. Here
                                                     // the refresh spinner, not the loading overlay,
                                                     // shows progress.
                                                     current = 1;
                                                     initGoodsBriefAppraise(goodsId);
                                                 }
                                             });

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //如果当前位置为顶端，则允许下拉；
                comment_refresh.setEnabled(scrollY == 0);
                // Leaving the top also stops any visible refresh spinner.
                if(scrollY!=0)
                    comment_refresh.setRefreshing(false);
                // The bottom counts as reached only when the content height equals the scroll
                // offset plus the view height. Content of 2000 px, a view of 800 px and an offset
                // of 1200 px give 1200 + 800 = 2000, so the next page loads; at an offset of 1199
                // nothing loads.
                View contentView = scrollView.getChildAt(0);
                int harfScrollViewHeight = v.getHeight();
                int oldScrolledHeight =scrollView.getScrollY();
                int newScrolledHeight = oldScrolledHeight+harfScrollViewHeight;
                //滑动到底部时加载下一页
                if(contentView.getMeasuredHeight() == newScrolledHeight){
                    Log.e("是否滑动到底部？", "***********");
                        // Once isFinish is set, reaching the bottom sends no request until a
                        // page-1 load succeeds.
                        if (!isFinish) {
                            loading();
                            initGoodsBriefAppraise(goodsId);
                        }
                }
            }
        });
        // The adapter is built on commentData and attached before any request is made.
        commentListAdapter = new CommentListAdapter(getActivity(),commentData);
        make_comment_list.setAdapter(commentListAdapter);

        goodsId = getIntent().getStringExtra("goodsId");
        loading();
        // Page 1 is requested last, after the listeners and the adapter are in place.
        current = 1;
        initGoodsBriefAppraise(goodsId);

    }

    /**
     * Bound to the empty placeholder; retries from page 1 with the loading overlay.
     */
    @OnClick(R.id.empty)
    void onRefresh(){
        current = 1;
        loading();
        initGoodsBriefAppraise(goodsId);
    }


    void initGoodsBriefAppraise(String goodsId) {
        mRxManage.add(mNetWorkDP.getOther("https://operate.example/api/v2/earninggoods/1/",
                "getGoodsBriefAppraise", ParamValue.setGoodsIdPage(goodsId,current, 15))
                .subscribe(jsonObject -> {
                    // Success and failure both close the overlay and the refresh spinner first, so
                    // neither stays up after a reply.
                    showContent();
                    comment_refresh.setRefreshing(false);
                    if (jsonObject.get("code").getAsInt() == 200) {
                        // A page-1 success starts over: it clears isFinish and calls close on the
                        // adapter before the new items are passed in.
                        if(current == 1){
                            isFinish=false;
                            commentListAdapter.close();
                        }
                        JsonArray listData= jsonObject.getAsJsonObject("data").getAsJsonArray("goodsAppraiseList");
                        if(listData.size()>0){
                            // Gson needs the TypeToken to learn that the list holds CommentData;
                            // with a raw List it would produce untyped maps.
                            List<CommentData> orderList = new Gson().fromJson(listData.toString(),
                                    new com.google.gson.reflect.TypeToken<List<CommentData>>() {}.getType());
                            if (orderList.size() > 0) {
                                // Example: after page 1 returns 15 items, current becomes 2, so
                                // the next bottom-of-scroll load asks for page 2.
                                current = current + 1;
                                commentListAdapter.setData(orderList);
                                empty.setVisibility(View.GONE);
                            }
                        }else {
                            // An empty page 1 means there are no reviews. The placeholder shows a
                            // no-reviews message without the retry text and is disabled so taps do
                            // not reload. An empty later page only marks the end and shows a
                            // toast.
                            if(current ==1){
                                empty.setVisibility(View.VISIBLE);
                                empty.setEnabled(false);
                                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                tv_empty.setText("暂无评价数据");
                                tv_empty_refresh.setVisibility(View.GONE);
                            }else {
                                isFinish=true;
                                toastShow("没有更多数据了");
                            }
                        }
                    } else {

                        // A non-200 code shows the server's message field in the placeholder.
                        empty.setVisibility(View.VISIBLE);
                        empty_icon.setImageResource(R.mipmap.icon_empty_order);
                        tv_empty.setText(jsonObject.get("message").getAsString());
                    }
                }, throwable -> {
                    showContent();
                    comment_refresh.setRefreshing(false);
                    // A failed request re-enables the placeholder and shows its retry text, so a
                    // tap calls onRefresh. The icon and text depend on whether the device is
                    // connected.
                    empty.setEnabled(true);
                    empty.setVisibility(View.VISIBLE);
                    tv_empty_refresh.setVisibility(View.VISIBLE);
                    if (!NetworkUtils.isConnected()){
                        empty_icon.setImageResource(R.mipmap.un_network_empty);
                        tv_empty.setText(Utils.getContext().getString(R.string.un_network));
                    }else{
                        empty_icon.setImageResource(R.mipmap.un_network);
                        tv_empty.setText(Utils.getContext().getString(R.string.network_error));
                    }
                }));
    }

    /**
     * loading页显示
     */
    public void loading(){
        // The overlay is keyed by the activity's local class name, and showContent closes it under
        // the same key, so both methods must keep using that name.
        LoadingUtils.showLoading2(getActivity()
                , getActivity().getLocalClassName()
                , "加载中");
    }
    /**
     * 切换为真正的内容
     */
    public void showContent(){
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    /**
     * 使用Toast来显示信息
     */
    public void toastShow(String msg) {
        // Shown as a long toast.
        ToastTool.showLongToast(msg);
    }
}
