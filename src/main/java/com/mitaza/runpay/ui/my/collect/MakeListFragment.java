/*
 * Shows the user's collected goods as a paged list with pull-to-refresh, single removal and batch
 * removal. initData registers a broadcast receiver, builds the adapter and loads page 1 through
 * initMakeCollect. Scrolling to the bottom requests the next page. Swipe refresh, a tap on the
 * empty view and every successful removal set current back to 1 and reload. The fields current,
 * isFinish and isRequesting are shared by these paths to stop repeated or needless requests, and
 * isShow, switched by the receiver, decides whether rows show their selection boxes.
 */
package com.mitaza.runpay.ui.my.collect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.MakeCollectData;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseFragment;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.SlideRecyclerView;
import com.mitaza.runpay.widget.group.VerticalSwipeRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MakeListFragment extends BaseFragment {

    /**
     * Backing list shared with the adapter. It is changed in place (cleared, appended, selections
     * toggled) and followed by notifyDataSetChanged, so the adapter never has to be rebuilt.
     */
    private List<MakeCollectData> makeCollectDataList = new ArrayList<>();
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_text)
    TextView tv_empty_text;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.bt_quitCollect)
    TextView bt_quitCollect;
    @BindView(R.id.rl_refresh)
    VerticalSwipeRefreshLayout rlRefresh;
    @BindView(R.id.list_collectRecyclerView)
    SlideRecyclerView collectRecyclerView;
    private reFreshBroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    /**
     * While true, rows show their selection box. While false, convert clears the selection of
     * every item it binds.
     */
    private boolean isShow = false;
    private CommonAdapter adapter;
    /**
     * Next page number to request. It starts at 1, goes up only after a non-empty page arrives,
     * and is set back to 1 by refresh and by removals.
     */
    private int current = 1;
    /**
     * One-shot flag. When it is set, the next initMakeCollect shows the loading dialog and clears
     * the flag, so the first load and empty-view taps show the dialog but swipe refresh and paging
     * do not.
     */
    private boolean isLoading = false;
    /**
     * Set when a page after the first comes back empty. It blocks further page requests until a
     * page-1 reply clears it.
     */
    boolean isFinish = false;
    /**
     * True while a page request is waiting for its reply.
     */
    private boolean isRequesting = false;

    @Override
    public int getLayoutId() {
        return R.layout.make_shop_collect_list_view;
    }

    @Override
    public void initData() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("edit");
        intentFilter.addAction("close");
        broadcastReceiver = new reFreshBroadcastReceiver();
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
        initRefreshLayout();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        collectRecyclerView.setLayoutManager(linearLayoutManager);
        final Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");
        // convert binds every row from scratch: selection box and icon, image, texts, the
        // struck-through market price and sale-status styling. Rows are recycled, so each branch
        // sets both states rather than relying on defaults.
        adapter = new CommonAdapter<MakeCollectData>(getActivity(), R.layout.make_collect_data_view, makeCollectDataList) {
            @Override
            protected void convert(ViewHolder holder, final MakeCollectData makeCollectData, final int position) {
                if (isShow) {
                    holder.getView(R.id.select_imgLayout).setVisibility(View.VISIBLE);
                } else {
                    // Clearing the flag during binding means leaving edit mode also drops the
                    // choices of any row that is rebound.
                    makeCollectData.setSelect(false);
                    holder.getView(R.id.select_imgLayout).setVisibility(View.GONE);
                }
                if (makeCollectData.isSelect()) {
                    holder.setImageResource(R.id.select_img, R.mipmap.select_true_icon);
                } else {
                    holder.setImageResource(R.id.select_img, R.mipmap.select_false_icon2);
                }
                ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(makeCollectData.getGoodsPictureUrl()), (ImageView) holder.getView(R.id.make_img));
                holder.setText(R.id.makeContent, "" + makeCollectData.getGoodsName());
                holder.setText(R.id.taskName, "" + makeCollectData.getTaskName());
                holder.setText(R.id.marketPrice, "¥ " + makeCollectData.getMarketPrice());
                TextView TaskPrice = (TextView) holder.getView(R.id.marketPrice);
                TaskPrice.setTypeface(typeface);
                TaskPrice.getPaint().setAntiAlias(true);//抗锯齿
                // OR-ing in the strike-through flag keeps the paint's other flags, such as the
                // anti-aliasing set just above.
                TaskPrice.getPaint().setFlags(TaskPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
                holder.setText(R.id.sportPrice, "" + makeCollectData.getSportPrice());
                TextView sportPrice = (TextView) holder.getView(R.id.sportPrice);
                sportPrice.setTypeface(typeface);
                // Status 0 greys the row and shows the down flag. Every other value gets the
                // normal colours, although only status 1 can be opened (see the row click below).
                if (makeCollectData.getGoodsSaleStatus() == 0) {
                    holder.getView(R.id.downFlag).setVisibility(View.VISIBLE);
                    holder.setTextColorRes(R.id.makeContent, R.color.color_999999);//修改文字颜色
                    holder.setTextColorRes(R.id.taskName, R.color.color_999999);//修改文字颜色
                    holder.getView(R.id.priceLayout).setBackgroundResource(R.drawable.draw_50_round_999999);
                } else {
                    holder.getView(R.id.downFlag).setVisibility(View.GONE);
                    holder.setTextColorRes(R.id.makeContent, R.color.color_333333);//修改文字颜色
                    holder.setTextColorRes(R.id.taskName, R.color.color_FF6010);//修改文字颜色
                    holder.getView(R.id.priceLayout).setBackgroundResource(R.drawable.draw_50_round_ff6010);
                }
                holder.getView(R.id.select_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles the item's own selection and redraws all rows so the icon
                        // updates. The position used is the one captured when the row was bound.
                        makeCollectDataList.get(position).setSelect(!makeCollectData.isSelect());
                        adapter.notifyDataSetChanged();
                    }

                });
                holder.getView(R.id.item_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A per-row delete sends only this item's collect id to the single-item
                        // overload.
                        deleteMakeCollect(makeCollectData.getCollectId());
                    }
                });
                holder.getView(R.id.itemList).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only status 1 opens the detail screen, passing the goods id. Every other
                        // status shows a toast instead.
                        if (makeCollectData.getGoodsSaleStatus() == 1) {
                            ARouter.getInstance().build("/make/MakeDetailsActivity").withString("goodsId", makeCollectData.getGoodsId()).navigation();
                        } else {
                            toastShow("商品已下架");
                        }
                    }
                });
            }
        };
        collectRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Swipe refresh is allowed only while the first item is fully visible, so dragging
                // down in the middle of the list scrolls it instead of refreshing.
                if (firstVisibleItem == 0) {
                    rlRefresh.setEnabled(true);
                } else {
                    rlRefresh.setEnabled(false);
                }
                int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                // A next-page request needs three things: the last item is fully visible, more
                // than 14 items are loaded and no request is pending. For example, with 15 items
                // loaded, reaching the bottom requests page current; with 10 items, nothing is
                // requested. onScrolled fires often, and isRequesting keeps it from sending
                // duplicate requests.
                if (lastVisibleItem == layoutManager.getItemCount() - 1) {
                    Log.e("滚动", "滑动到底部");
                    if (makeCollectDataList.size() > 14 && !isRequesting) {
                        initMakeCollect();
                    }
                }
            }
        });
        collectRecyclerView.setAdapter(adapter);
        // Set before the first load so that it shows the loading dialog.
        isLoading = true;
        initMakeCollect();
    }

    /**
     * Swipe refresh restarts at page 1 without setting isLoading, so only the layout's own spinner
     * shows. Both reply handlers in initMakeCollect stop that spinner.
     */
    private void initRefreshLayout() {
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);//背景色
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010); //刷新的小圆圈的颜色
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e("刷新", "1111111111111111111111");
                current = 1;
                initMakeCollect();
            }
        });
    }

    /**
     * Reloads page 1 with the loading dialog. An empty first page disables the empty view, so taps
     * do nothing then; the error path enables it again so a tap can retry.
     */
    @OnClick({R.id.empty})
    void onRefresh() {
        current = 1;
        isLoading = true;
        initMakeCollect();
    }

    /**
     * Gathers the ids of selected items and sends them in one batch request. Ids are parsed as
     * long, so a non-numeric id throws NumberFormatException. With nothing selected a toast is
     * shown, and with an empty list nothing happens.
     */
    @OnClick({R.id.bt_quitCollect})
    void cancelCollect() {
        if (makeCollectDataList.size() > 0) {
            List<Long> listData = new ArrayList<>();
            for (MakeCollectData data : makeCollectDataList) {
                if (data.isSelect()) {
                    listData.add(Long.parseLong(data.getCollectId()));
                }
            }
            Log.e("选择的id", listData.toString());
            if (listData.size() > 0) {
                deleteMakeCollect(listData);
            } else {
                toastShow("请选择要删除的商品");
            }
        }
    }

    /**
     * Action of the browse button in the empty state. It sends the "home" and "make" broadcasts,
     * then finishes the host activity.
     */
    @OnClick({R.id.tv_empty_refresh})
    void goTo() {
        getActivity().sendBroadcast(new Intent().setAction("home"));
        getActivity().sendBroadcast(new Intent().setAction("make"));
        getActivity().finish();
    }

    //获取收藏的商品
    void initMakeCollect() {
        // Page 1 always goes through. A later page is skipped once isFinish is set: for example,
        // current 3 with isFinish true returns without a request.
        if (current > 1 && isFinish) {
            return;
        }
        if (isLoading) {
            loading();
            isLoading = false;
        }
        isRequesting = true;
        mRxManage.add(mNetWorkDP.post("https://api.shop.example/api/v2/user/1/goodsCollect/", "selectGoodsCollectPage", ParamValue.getCollect(current)).subscribe(
                apiData -> {
                    isRequesting = false;
                    showContent();
                    rlRefresh.setRefreshing(false);
                    // A page-1 reply replaces the list. It clears the rows and the end flag before
                    // appending, so refreshes and reloads after removal do not duplicate rows.
                    if (current == 1) {
                        isFinish = false;
                        makeCollectDataList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    Log.e("收藏商品数据", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonElement records = apiData.getAsJsonObject("data").getAsJsonArray("records");
                        List<MakeCollectData> makeCollectDatas = new Gson().fromJson(records.toString(), new TypeToken<List<MakeCollectData>>() {
                        }.getType());
                        // A non-empty page advances current, so the next bottom scroll asks for
                        // the following page, then appends the records and hides the empty view.
                        if (makeCollectDatas.size() > 0) {
                            current++;
                            collectRecyclerView.removeAllViews();
                            makeCollectDataList.addAll(makeCollectDatas);
                            adapter.notifyDataSetChanged();
                            empty.setVisibility(View.GONE);
                        } else {
                            adapter.notifyDataSetChanged();
                            // An empty page 1 shows the no-favourites state with its browse
                            // button. An empty later page sets isFinish and shows the end-of-list
                            // toast only once.
                            if (current == 1) {
                                empty.setVisibility(View.VISIBLE);
                                empty_icon.setImageResource(R.mipmap.un_collect);
                                tv_empty.setText("你还没有收藏的商品！何不去逛逛~");
                                tv_empty_refresh.setText("去逛逛商品");
                                tv_empty_text.setVisibility(View.GONE);
                                tv_empty_refresh.setVisibility(View.VISIBLE);
                                empty.setEnabled(false);
                            } else {
                                if (!isFinish) {
                                    isFinish = true;
                                    toastShow("到底了，没有更多收藏的商品");
                                }

                            }
                        }
                    } else {
                        // A code other than 200 shows the server's message in the empty view.
                        // current is not advanced, so the next request asks for the same page
                        // again.
                        empty.setVisibility(View.VISIBLE);
                        tv_empty_refresh.setVisibility(View.GONE);
                        empty_icon.setImageResource(R.mipmap.server_error);
                        tv_empty.setText(apiData.get("message").getAsString());
                        tv_empty_text.setVisibility(View.VISIBLE);
                    }
                }, t -> {
                    // On failure the empty view is enabled so a tap retries through onRefresh. Its
                    // image and text depend on whether the device has a connection.
                    isRequesting = false;
                    showContent();
                    rlRefresh.setRefreshing(false);
                    empty.setEnabled(true);
                    empty.setVisibility(View.VISIBLE);
                    tv_empty_refresh.setVisibility(View.GONE);
                    tv_empty_text.setVisibility(View.VISIBLE);
                    if (!NetworkUtils.isConnected()) {
                        empty_icon.setImageResource(R.mipmap.un_network_empty);
                        tv_empty.setText(Utils.getContext().getString(R.string.un_network));
                    } else {
                        empty_icon.setImageResource(R.mipmap.un_network);
                        tv_empty.setText(Utils.getContext().getString(R.string.network_error));
                    }
                }));
    }

    //取消商品收藏
    void deleteMakeCollect(String collectId) {
        // Removes one item. On success the list reloads from page 1 to reflect the removal. A
        // failure closes the dialog and shows the network error.
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.shop.example/api/v2/user/1/goodsCollect/", "cancelByCollectId", ParamValue.deleteCollect(collectId)).subscribe(
                apiData -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        apiData.getAsJsonObject("data");
                        toastShow("取消商品收藏成功");
                        current = 1;
                        initMakeCollect();
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    showContent();
                    toastShow(Utils.getContext().getString(R.string.network_error));
                }));
    }

    //取消多个商品收藏
    void deleteMakeCollect(List<Long> listData) {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.shop.example/api/v2/user/1/goodsCollect/", "cancelByCollectIds", ParamValue.deleteCollects(listData)).subscribe(
                apiData -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        apiData.getAsJsonObject("data");
                        toastShow("取消商品收藏成功");
                        current = 1;
                        initMakeCollect();
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    showContent();
                    toastShow(Utils.getContext().getString(R.string.network_error));
                }));
    }
    /**
     * "edit" shows the batch-removal button and the check boxes. "close" hides them, and the
     * list's selections are cleared.
     */
    private class reFreshBroadcastReceiver extends BroadcastReceiver {
        /**
         * The two actions are checked separately. An intent with any other action changes nothing.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("edit".equals(intent.getAction())) {
                bt_quitCollect.setVisibility(View.VISIBLE);
                isShow = true;
                adapter.notifyDataSetChanged();
            }
            if ("close".equals(intent.getAction())) {
                bt_quitCollect.setVisibility(View.GONE);
                isShow = false;
                for (MakeCollectData data : makeCollectDataList) {
                    data.setSelect(false);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Removes the receiver registered in initData. Both use getActivity(), so registration and
     * removal apply to the same activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * The dialog is keyed by the activity's local class name. showContent closes it by the same
     * key, so both must run while the fragment is attached to the same activity.
     */
    public void loading() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载中");
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());

    }

    /**
     * Every message in this fragment is shown as a long toast.
     */
    public void toastShow(String str) {
        ToastTool.showLongToast(str);
    }
}
