/*
 * Shows the user's collected shops as a paged list with pull-to-refresh, load-on-scroll, and
 * removal of one shop or a marked batch. initShopCollect requests page `current` and appends the
 * records it gets back. `current` advances only when a page brings rows. A refresh, a tap on the
 * empty area or a successful removal sets `current` back to 1, so the next response clears the
 * list before filling it. The host's "edit"/"close" broadcasts flip isShow, which the adapter
 * reads on every bind to show or hide the select boxes; the same broadcasts show or hide the batch
 * remove button.
 */
package com.mitaza.runpay.ui.my.collect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.ShopCollectData;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseFragment;
import com.mitaza.runpay.utils.general.DoubleUtils;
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

/**
 * 收藏的店铺，分页列表；与 MakeListFragment 相同：宿主的 "edit"/"close" 广播切换批量取消，条目上的删除取消单个。
 */
public class ShopListFragment extends BaseFragment {

    /**
     * Passed to the adapter as its data. The code only changes it in place (clear, addAll,
     * setSelect) and then calls notifyDataSetChanged.
     */
    private List<ShopCollectData> shopCollectDataList = new ArrayList<>();
    LinearLayout empty;
    ImageView empty_icon;
    TextView tv_empty;
    TextView tv_empty_text;
    TextView tv_empty_refresh;
    TextView bt_quitCollect;
    VerticalSwipeRefreshLayout rlRefresh;
    SlideRecyclerView collectRecyclerView;
    private reFreshBroadcastReceiver broadcastReceiver;
    /**
     * True only after an "edit" broadcast. convert reads it on each bind, so changing it takes
     * effect at the next notifyDataSetChanged.
     */
    private boolean isShow = false;
    private CommonAdapter adapter;
    /**
     * 下一页页码，从 1 开始
     */
    private int current = 1;
    /**
     * One-shot flag. When it is set before initShopCollect, that call shows the loading dialog and
     * clears the flag. Refresh and scroll loads leave it false, so they show no dialog.
     */
    private boolean isLoading = false;
    /**
     * Set when a page after the first comes back empty. initShopCollect then refuses pages above 1
     * until a page-1 response resets it.
     */
    boolean isFinish = false;
    /**
     * True from sending a page request until its response or error. The scroll listener checks it
     * so that repeated onScrolled calls at the bottom do not fetch the same page twice.
     */
    private boolean isRequesting = false;

    @Override
    public int getLayoutId() {
        return R.layout.make_shop_collect_list_view;
    }

    @Override
    public void initData() {
        // getView() is null until the fragment's view has been created, so this must run after
        // that point.
        View root = getView();
        empty = root.findViewById(R.id.empty);
        empty_icon = root.findViewById(R.id.empty_icon);
        tv_empty = root.findViewById(R.id.tv_empty);
        tv_empty_text = root.findViewById(R.id.tv_empty_text);
        tv_empty_refresh = root.findViewById(R.id.tv_empty_refresh);
        bt_quitCollect = root.findViewById(R.id.bt_quitCollect);
        rlRefresh = root.findViewById(R.id.rl_refresh);
        collectRecyclerView = root.findViewById(R.id.list_collectRecyclerView);
        // Retries from page 1 with the loading dialog. The handler disables this tap when the user
        // truly has no collections, and the error path enables it again.
        empty.setOnClickListener(v -> {
            current = 1;
            isLoading = true;
            initShopCollect();
        });
        // Broadcasts "home" and closes the host activity, so the user lands back on the main
        // screen.
        tv_empty_refresh.setOnClickListener(v -> {
            // 去附近的店铺逛逛
            getActivity().sendBroadcast(new Intent().setAction("home"));
            getActivity().finish();
        });
        bt_quitCollect.setOnClickListener(v -> cancelCollect());

        // Registered on the host activity and unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("edit");
        intentFilter.addAction("close");
        broadcastReceiver = new reFreshBroadcastReceiver();
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
        rlRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        rlRefresh.setColorSchemeResources(R.color.color1_FF6010, R.color.color2_FF6010, R.color.color3_FF6010);
        // Resets to page 1 without setting isLoading, so only the refresh spinner shows. The
        // response or error path stops the spinner.
        rlRefresh.setOnRefreshListener(() -> {
            current = 1;
            initShopCollect();
        });
        collectRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommonAdapter<ShopCollectData>(getActivity(), R.layout.shop_collect_data_view, shopCollectDataList) {
            @Override
            protected void convert(ViewHolder holder, final ShopCollectData shopCollectData, final int position) {
                // Outside edit mode the row's mark is cleared during binding, so a row shown again
                // after leaving edit mode never keeps an old mark.
                if (isShow) {
                    holder.getView(R.id.select_imgLayout).setVisibility(View.VISIBLE);
                } else {
                    shopCollectData.setSelect(false);
                    holder.getView(R.id.select_imgLayout).setVisibility(View.GONE);
                }
                holder.setImageResource(R.id.select_img, shopCollectData.isSelect() ? R.mipmap.select_true_icon : R.mipmap.select_false_icon2);
                ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(shopCollectData.getBusinessIcon()), (ImageView) holder.getView(R.id.shop_img));
                holder.setText(R.id.shopName, "" + shopCollectData.getBusinessName());
                holder.setText(R.id.shopScore, DoubleUtils.to1Double(shopCollectData.getBusinessScore()) + "分");
                // 距离单位为米，1000 米以上显示公里
                double distance = shopCollectData.getDistance();
                // Distance is in metres. For example, 2350 takes the first branch and is formatted
                // from 2.35 with "km", while 850 stays in metres through to0Double with "m".
                holder.setText(R.id.shopDistance, distance >= 1000 ? DoubleUtils.to1Double(distance / 1000) + "km" : DoubleUtils.to0Double(distance) + "m");
                // 状态 0 为已关店，置灰并显示标记
                boolean closed = shopCollectData.getBusinessStatus() != null && shopCollectData.getBusinessStatus() == 0;
                // A null status counts as open. Only an exact 0 shows the closed flag and greys
                // the name.
                holder.getView(R.id.downFlag).setVisibility(closed ? View.VISIBLE : View.GONE);
                holder.setTextColorRes(R.id.shopName, closed ? R.color.color_999999 : R.color.color_333333);
                // Flips the mark on the item at this position, then redraws the whole list so the
                // icon changes.
                holder.getView(R.id.select_img).setOnClickListener(view -> {
                    shopCollectDataList.get(position).setSelect(!shopCollectData.isSelect());
                    adapter.notifyDataSetChanged();
                });
                // Removes only this row's collect, whether or not edit mode is on.
                holder.getView(R.id.item_delete).setOnClickListener(view -> deleteShopCollect(shopCollectData.getCollectId()));
                // A closed shop only shows a toast. An open one opens the shop detail route with
                // its businessId as businessShopId.
                holder.getView(R.id.itemList).setOnClickListener(view -> {
                    if (closed) {
                        toastShow("店铺已关闭");
                    } else {
                        ARouter.getInstance().build("/shop/ShopDetailsActivity").withString("businessShopId", shopCollectData.getBusinessId()).navigation();
                    }
                });
            }
        };
        collectRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Pull-to-refresh works only while the first row is fully visible, so dragging
                // down in mid-list scrolls instead of refreshing.
                rlRefresh.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
                // The next page loads when the last row is fully visible, no request is in flight
                // and more than 14 rows are held. For example, with 15 rows and the last one at
                // index 14 = itemCount - 1, it fetches page `current`. With 14 or fewer rows,
                // scrolling never fetches more.
                if (!isRequesting && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1 && shopCollectDataList.size() > 14) {
                    initShopCollect();
                }
            }
        });
        collectRecyclerView.setAdapter(adapter);
        // The first load shows the loading dialog.
        isLoading = true;
        initShopCollect();
    }

    /**
     * Collects the collect ids of every marked row into one batch request, parsing each with
     * Long.parseLong, so ids must be numeric strings. An empty list does nothing, and having no
     * marks only shows a prompt.
     */
    void cancelCollect() {
        if (shopCollectDataList.size() > 0) {
            List<Long> listData = new ArrayList<>();
            for (ShopCollectData data : shopCollectDataList) {
                if (data.isSelect()) {
                    listData.add(Long.parseLong(data.getCollectId()));
                }
            }
            if (listData.size() > 0) {
                deleteShopCollect(listData);
            } else {
                toastShow("请选择要删除的店铺");
            }
        }
    }

    //获取收藏的店铺
    void initShopCollect() {
        // Once the end is reached, later pages are refused, but page 1 always goes through so that
        // refresh and reload still work.
        if (current > 1 && isFinish) {
            return;
        }
        if (isLoading) {
            loading();
            isLoading = false;
        }
        // Set before subscribing so the scroll listener sees the request at once.
        isRequesting = true;
        mRxManage.add(mNetWorkDP.post("https://api.shop.example/api/v2/user/1/businessCollect/", "selectBusinessCollectPage", ParamValue.getCollect(current)).subscribe(
                apiData -> {
                    isRequesting = false;
                    showContent();
                    rlRefresh.setRefreshing(false);
                    // The old rows are cleared only when the page-1 response arrives, so they stay
                    // visible during a refresh; the end flag is reset at the same point.
                    if (current == 1) {
                        isFinish = false;
                        shopCollectDataList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    Log.e("收藏店铺数据", apiData.toString());
                    // Only code 200 is parsed. The rows come from data.records.
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonElement records = apiData.getAsJsonObject("data").getAsJsonArray("records");
                        List<ShopCollectData> datas = new Gson().fromJson(records.toString(), new TypeToken<List<ShopCollectData>>() {
                        }.getType());
                        // For example, page 1 returns 15 rows, so current becomes 2. Page 2
                        // returns none, so current stays 2 and isFinish is set. Later scroll loads
                        // then stop at the early return.
                        if (datas.size() > 0) {
                            current++;
                            shopCollectDataList.addAll(datas);
                            adapter.notifyDataSetChanged();
                            empty.setVisibility(View.GONE);
                        } else if (current == 1) {
                            // An empty first page shows the no-collections state with the browse
                            // button and disables the retry tap, because there is nothing to
                            // retry.
                            empty.setVisibility(View.VISIBLE);
                            empty_icon.setImageResource(R.mipmap.un_collect);
                            tv_empty.setText("你还没有收藏的店铺！何不去逛逛~");
                            tv_empty_refresh.setText("去逛逛店铺");
                            tv_empty_text.setVisibility(View.GONE);
                            tv_empty_refresh.setVisibility(View.VISIBLE);
                            empty.setEnabled(false);
                        } else if (!isFinish) {
                            // The flag is set here and the toast is shown only once per end
                            // reached.
                            isFinish = true;
                            toastShow("到底了，没有更多收藏的店铺");
                        }
                    } else {
                        // A server error shows its message in the empty state. The retry tap stays
                        // enabled or disabled as it was.
                        empty.setVisibility(View.VISIBLE);
                        tv_empty_refresh.setVisibility(View.GONE);
                        empty_icon.setImageResource(R.mipmap.server_error);
                        tv_empty.setText(apiData.get("message").getAsString());
                        tv_empty_text.setVisibility(View.VISIBLE);
                    }
                }, t -> {
                    // A failed request re-enables the retry tap. The icon and text depend on
                    // whether the device has a network at all.
                    isRequesting = false;
                    showContent();
                    rlRefresh.setRefreshing(false);
                    // Re-enabled because an earlier empty first page may have disabled it.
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

    //取消店铺收藏
    void deleteShopCollect(String collectId) {
        // On success the list reloads from page 1 without a second dialog, since isLoading is not
        // set.
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.shop.example/api/v2/user/1/businessCollect/", "cancelByCollectId", ParamValue.deleteCollect(collectId)).subscribe(
                apiData -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        toastShow("取消店铺收藏成功");
                        current = 1;
                        initShopCollect();
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    showContent();
                    toastShow(Utils.getContext().getString(R.string.network_error));
                }));
    }

    //取消多个店铺收藏
    void deleteShopCollect(List<Long> listData) {
        // The success path matches the single removal. isShow is not touched, so edit mode stays
        // as it was.
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.shop.example/api/v2/user/1/businessCollect/", "cancelByCollectIds", ParamValue.deleteCollects(listData)).subscribe(
                apiData -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        toastShow("取消店铺收藏成功");
                        current = 1;
                        initShopCollect();
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    showContent();
                    toastShow(Utils.getContext().getString(R.string.network_error));
                }));
    }

    /**
     * Any action other than "edit" (only "close" is also registered) leaves edit mode and clears
     * every mark before redrawing.
     */
    private class reFreshBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            isShow = "edit".equals(intent.getAction());
            bt_quitCollect.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (!isShow) {
                for (ShopCollectData data : shopCollectDataList) {
                    data.setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in initData.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    public void loading() {
        // The dialog is keyed by the host's class name. showContent closes it with the same key,
        // so both must use that same name.
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载中");
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String str) {
        ToastTool.showLongToast(str);
    }
}
