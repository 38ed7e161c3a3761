/*
 * Shows a shop's comments as a paged list, fetching page current of getBusinessShopAppraiseList
 * for the shop id from the intent. The first page loads on start. A swipe at the top or the retry
 * text restarts at page 1, and scrolling to the very bottom asks for the next page. Each reply is
 * checked against requestSeq, so only the newest request updates the screen, and current advances
 * only when a page brings items. Tapping a comment opens its details screen.
 */
package com.mitaza.runpay.ui.shop.details;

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
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.shop.adapter.ShopCommentListAdapter;
import com.mitaza.runpay.ui.shop.data.ShopCommentData;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.MyListView;
import com.mitaza.runpay.widget.group.TitleView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/shop/ShopCommentActivity")
public class ShopCommentActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.shop_comment_list)
    MyListView shop_comment_list;
    @BindView(R.id.comment_refresh)
    VerticalSwipeRefreshLayout comment_refresh;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    private List<ShopCommentData> commentData = new ArrayList<>();
    private ShopCommentListAdapter commentListAdapter;
    /**
     * Next page number to request. A value of 1 means the list is restarted when the reply comes.
     */
    private int current = 1;
    private String businessShopId = "";
    /**
     * Set when a page after the first comes back empty. It blocks bottom-of-list loads until a
     * page-1 reply resets it.
     */
    private boolean isFinish = false;
    /**
     * True while a comment request is pending, so bottom-of-list loads don't send the same page
     * again.
     */
    private boolean isLoading = false;
    /**
     * Increments with each request; only the reply to the latest request is applied.
     */
    private int requestSeq = 0;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_comment_view;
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
        comment_refresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        comment_refresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);
        comment_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh restarts at page 1 without the loading dialog and relies on the
                // swipe spinner instead.
                current = 1;
                initShopGoodsComment(businessShopId);
            }
        });
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                // i1 is the new vertical scroll offset. Pull-to-refresh is enabled only at the
                // top, and a running spinner is stopped once the list moves off the top.
                comment_refresh.setEnabled(i1 == 0);
                if (i1 != 0) {
                    comment_refresh.setRefreshing(false);
                }
                // Load the next page once the bottom of the content is reached
                View contentView = scrollView.getChildAt(0);
                int scroll_Y = scrollView.getScrollY() + view.getHeight();
                // The bottom test needs exact equality. With content 2000 px tall, a view 800 px
                // high and a scroll of 1200 px, the sum is 2000, so the load fires.
                if (contentView.getMeasuredHeight() == scroll_Y) {
                    Log.e("是否滑动到底部？", "***********");
                    // No load once the list is finished or while a request is pending.
                    if (!isFinish && !isLoading) {
                        loading();
                        initShopGoodsComment(businessShopId);
                    }
                }

            }
        });
        // Read before the adapter is built, because the item callback passes it on to the details
        // screen.
        businessShopId = getIntent().getStringExtra("businessShopId");
        commentListAdapter = new ShopCommentListAdapter(getActivity(), commentData, new ShopCommentListAdapter.Call() {
            @Override
            public void action(ShopCommentData commentData) {
                // Opens the details screen with the tapped comment and the same shop id.
                ARouter.getInstance().build("/shop/ShopCommentDetailsActivity")
                        .withParcelable("data", commentData)
                        .withString("businessShopId", businessShopId)
                        .navigation();
            }
        });
        shop_comment_list.setAdapter(commentListAdapter);
        // The initial load shows the loading dialog; showContent closes it in both reply paths.
        loading();
        initShopGoodsComment(businessShopId);
    }

    @OnClick(R.id.tv_empty_refresh)
    void onRefresh() {
        current = 1;
        loading();
        initShopGoodsComment(businessShopId);
    }

    void initShopGoodsComment(String businessShopId) {
        isLoading = true;
        // Any older pending reply now fails the seq check. For example, a refresh sent while page
        // 3 loads makes the page-3 reply stale.
        final int seq = ++requestSeq;
        mRxManage.add(mNetWorkDP.getOther("https://api.service.example/api/v2/nearbusiness/1/", "getBusinessShopAppraiseList", ParamValue.getShopComment(businessShopId, current))
                .subscribe(apiData -> {
                    // Stale replies return before touching isLoading, so it stays true until the
                    // newest reply arrives.
                    if (seq != requestSeq) {
                        return;
                    }
                    isLoading = false;
                    showContent();
                    comment_refresh.setRefreshing(false);
                    Log.e("商家评论数据", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        // A page-1 reply re-enables further loads and calls the adapter's close()
                        // before the new rows are added.
                        if (current == 1) {
                            isFinish = false;
                            commentListAdapter.close();
                        }
                        JsonArray data = apiData.getAsJsonArray("data");
                        if (data.size() > 0) {
                            List<ShopCommentData> appraiseList = new Gson().fromJson(data.toString(), new TypeToken<List<ShopCommentData>>() {
                            }.getType());
                            if (appraiseList.size() > 0) {
                                // current advances only after a non-empty page, so it always names
                                // the next page to fetch. After page 1 loads, it is 2.
                                current++;
                                commentListAdapter.setData(appraiseList);
                            }
                            empty.setVisibility(View.GONE);
                        } else {
                            // With no rows, page 1 shows the empty view without the retry text,
                            // and a later page marks the list finished.
                            if (current == 1) {
                                empty.setVisibility(View.VISIBLE);
                                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                tv_empty.setText("暂无商家评价");
                                tv_empty_refresh.setVisibility(View.GONE);
                            } else if (current > 1) {
                                isFinish = true;
                                toastShow("没有更多数据了");
                            }
                        }
                    } else {
                        // A non-200 reply shows the server message with the retry text, which
                        // calls onRefresh.
                        empty.setVisibility(View.VISIBLE);
                        empty_icon.setImageResource(R.mipmap.icon_empty_order);
                        tv_empty.setText(apiData.get("message").getAsString());
                        tv_empty_refresh.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    if (seq != requestSeq) {
                        return;
                    }
                    isLoading = false;
                    showContent();
                    comment_refresh.setRefreshing(false);
                    empty.setVisibility(View.VISIBLE);
                    tv_empty_refresh.setVisibility(View.VISIBLE);
                    // The icon and text differ for no connectivity and for other errors; the retry
                    // text is shown either way.
                    if (!NetworkUtils.isConnected()) {
                        empty_icon.setImageResource(R.mipmap.un_network_empty);
                        tv_empty.setText(Utils.getContext().getString(R.string.un_network));
                    } else {
                        empty_icon.setImageResource(R.mipmap.un_network);
                        tv_empty.setText(Utils.getContext().getString(R.string.network_error));
                    }
                }));
    }

    public void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
