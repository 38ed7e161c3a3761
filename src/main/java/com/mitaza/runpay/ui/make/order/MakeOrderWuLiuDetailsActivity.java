/*
 * Shows shipment tracking for one order. initData wires the back button, sets up the trace list,
 * reads the "orderId" intent extra and requests logistics data. initWuliuData posts that id to a
 * remote endpoint through mNetWorkDP and registers the subscription with mRxManage. Its result
 * fills the shipper code, logistic code, status tip and trace list, or else shows the empty panel
 * with a message. Tapping the empty panel repeats the request, and the copy button puts the
 * logistic code on the clipboard.
 */
package com.mitaza.runpay.ui.make.order;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.OrderWuliuData;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.make.data.WuliuData;
import com.mitaza.runpay.ui.make.order.adapter.MakeOrderWuliuListAdater;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/make/MakeOrderWuLiuDetailsActivity")
public class MakeOrderWuLiuDetailsActivity extends BaseActivity {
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

    @BindView(R.id.Tip)
    TextView Tip;
    @BindView(R.id.ShipperCode)
    TextView ShipperCode;
    @BindView(R.id.LogisticCode)
    TextView LogisticCode;

    private MakeOrderWuliuListAdater wuliuListAdater;
    /**
     * The backing list starts empty, so the trace list shows no rows until a response supplies
     * traces.
     */
    private List<OrderWuliuData> orderWuliuListData = new ArrayList<>();

    /**
     * initData and onRefresh overwrite this with the intent extra, which is null when the extra is
     * absent.
     */
    private String orderId = "";

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.make_order_wuliu_details_view;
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

        // The adapter is attached before the request starts, so the response callback has a list
        // to fill.
        wuliuListAdater = new MakeOrderWuliuListAdater(getActivity(), orderWuliuListData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        itemRecyclerView.setLayoutManager(linearLayoutManager);
        // Keeps the trace list from taking focus.
        itemRecyclerView.setFocusable(false);
        itemRecyclerView.setAdapter(wuliuListAdater);

        orderId = getIntent().getStringExtra("orderId");
        initWuliuData(orderId);
    }

    @OnClick(R.id.bt_copy)
    void onCopy() {
        // Copies whatever LogisticCode currently shows. That is the last value a response set, or
        // the layout's initial text if no response has filled it.
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(LogisticCode.getText().toString());
        toastShow("已复制");
    }

    @OnClick(R.id.empty)
    void onRefresh() {
        // Re-reads the intent extra instead of reusing the field. The extra has not changed, so
        // the same id is requested again.
        orderId = getIntent().getStringExtra("orderId");
        initWuliuData(orderId);
    }

    void initWuliuData(String orderId) {
        // The loading indicator opens before the request, and both the success and the error path
        // call showContent to close it.
        loading();
        // The call posts the order id under the "getGoodsOrderLogistics" method name. The
        // subscription is added to mRxManage so it is tracked with the activity's other requests.
        mRxManage.add(mNetWorkDP.postOther2("https://api.shop.example/api/v2/earninggoods/1/",
                "getGoodsOrderLogistics", ParamValue.getOrderId(orderId))
                .subscribe(apiData -> {
                    showContent();
                    // Only code 200 counts as success. Any other code shows the server's message
                    // with the refresh prompt visible.
                    if (apiData.get("code").getAsInt() == 200) {
                        // A JSON null data element prints as the text "null". That case means
                        // there is no shipment information yet, so it shows a waiting message with
                        // no refresh prompt.
                        if (!"null".equals(apiData.get("data").toString())) {
                            empty.setVisibility(View.GONE);
                            JsonObject data = apiData.getAsJsonObject("data");
                            // The data object is converted to WuliuData by turning it into a
                            // string and parsing that string with Gson.
                            WuliuData wuliuData = new Gson().fromJson(data.toString(), WuliuData.class);
                            // Each field is written only when it is non-null, so a missing value
                            // leaves the text shown before.
                            if (wuliuData.getShipperCode() != null) {
                                ShipperCode.setText("" + wuliuData.getShipperCode());
                            }
                            if (wuliuData.getLogisticCode() != null) {
                                LogisticCode.setText("" + wuliuData.getLogisticCode());
                            }
                            // Only states "0" through "4" change Tip. For example, "2" sets the
                            // in-transit text, while an unlisted value such as "5" leaves Tip as
                            // it was.
                            if (wuliuData.getState() != null) {
                                String state = wuliuData.getState();
                                if (state.equals("0")) {
                                    Tip.setText("宝贝加急发货中，请耐心等待哦！");
                                } else if (state.equals("1")) {
                                    Tip.setText("已揽收");
                                } else if (state.equals("2")) {
                                    Tip.setText("运输中");
                                } else if (state.equals("3")) {
                                    Tip.setText("已签收");
                                } else if (state.equals("4")) {
                                    Tip.setText("问题物件");
                                }
                            }

                            // Traces are passed on only when the list is non-empty. A null or
                            // empty list leaves the rows from any earlier response in place.
                            if (wuliuData.getTraces() != null && wuliuData.getTraces().size() > 0) {
                                wuliuListAdater.setData(wuliuData.getTraces());
                            }
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            empty_icon.setImageResource(R.mipmap.wuliu_icon);
                            tv_empty.setText("宝贝加急发货中，请耐心等待哦！");
                            tv_empty_refresh.setVisibility(View.GONE);
                        }
                    } else {
                        empty.setVisibility(View.VISIBLE);
                        empty_icon.setImageResource(R.mipmap.icon_empty_order);
                        tv_empty.setText(apiData.get("message").getAsString());
                        tv_empty_refresh.setVisibility(View.VISIBLE);
                    }
                },
                throwable -> {
                    // Every failure shows the empty panel with the refresh prompt. The icon and
                    // message depend on whether NetworkUtils reports a connection.
                    showContent();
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

    private void loading() {
        // The indicator is keyed by the activity's local class name, and showContent closes it
        // with the same key, so the two calls pair up.
        LoadingUtils.showLoading( getActivity(), getActivity().getLocalClassName());
    }
    private void loading2() {
        LoadingUtils.showLoading2( getActivity(), getActivity().getLocalClassName(),"提交中");
    }
    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
