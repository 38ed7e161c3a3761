/*
 * Shows the user's service card and offers a buy or renew button. initData hides every part of the
 * screen, then each onResume requests the card detail, so the screen refreshes whenever the user
 * returns, e.g. from the recharge route. The response picks one of three states: no card shows the
 * default card image and the buy button, an expired card adds the expired overlay and the buy
 * button to the details, and a valid card shows the image and details only. A loading dialog
 * appears on the first request only and is closed on both success and error.
 */
package com.mitaza.runpay.ui.my.playcard;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Description: 服务卡查看（购买）
 *
 */

@Route(path = "/my/playcardServerCardActivity")
public class ServerCardActivity extends BaseActivity {

    @BindView(R.id.cardImg)
    ImageView cardImg;
    @BindView(R.id.contentLayout)
    AutoLinearLayout contentLayout;
    @BindView(R.id.outTimeLayout)
    ImageView outTimeLayout;
    @BindView(R.id.dateTime)
    TextView dateTime;
    @BindView(R.id.dateCount)
    TextView dateCount;
    @BindView(R.id.bt_buy)
    TextView bt_buy;
    /**
     * Set false after the first request, so later onResume refreshes update without the loading
     * dialog.
     */
    private boolean isFirst = true;

    @Override
    protected Activity getActivity() {
        return ServerCardActivity.this;
    }

    @Override
    protected int getLayoutId() {
        // On API 21 and above, lets the layout extend under the status bar and makes the bar
        // transparent.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        return R.layout.server_card_view;
    }

    @Override
    protected void initData() {
        // Everything starts hidden, so nothing shows before the first response.
        hideView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //请求网络数据
        initCardData();
    }


    private void hideView() {
        cardImg.setVisibility(View.GONE);
        outTimeLayout.setVisibility(View.GONE);
        bt_buy.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * Leaves contentLayout untouched, so it stays hidden unless an earlier response showed it.
     */
    private void showEmptyView() {
        //显示购买服务卡按钮
        cardImg.setVisibility(View.VISIBLE);
        cardImg.setImageResource(R.mipmap.img_card_bg);
        outTimeLayout.setVisibility(View.GONE);
        bt_buy.setVisibility(View.VISIBLE);
    }

    private void showOutTimeView() {
        //显示续费按钮
        cardImg.setVisibility(View.VISIBLE);
        outTimeLayout.setVisibility(View.VISIBLE);
        bt_buy.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    private void showCardView() {
        //有卡显示
        cardImg.setVisibility(View.VISIBLE);
        outTimeLayout.setVisibility(View.GONE);
        bt_buy.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.bt_back)
    void back() {
        finish();
    }

    @OnClick(R.id.bt_buy)
    void goBuy() {
        ARouter.getInstance().build("/wallet/DeLockRechargeActivity").navigation();
    }

    /**
     * 获取服务卡数据
     */
    private void initCardData() {
        // The dialog is keyed by the activity's local class name, and showContent closes it by the
        // same key in both the success and error paths.
        if (isFirst){
            loading();
            isFirst = false;
        }
        mRxManage.add(mNetWorkDP.getOther("https://operate.sportsite.example/api/v2/user/1/userServiceCard/", "detail", ParamValue.getEmpty())
                .subscribe(jsonObject -> {
                    showContent();
                    // A code of 200 means success; a JSON null data, whose string form is null,
                    // means the user has no card.
                    if (jsonObject.get("code").getAsInt() == 200) {
                        //有数据的状态
                        if ("null".equals(jsonObject.get("data") + "")) {
                            //没有数据
                            showEmptyView();
                        } else {
                            //服务卡数据成功
                            JsonObject dataObj = jsonObject.getAsJsonObject("data");
                            // The data object is serialised back to text and parsed into CardData.
                            CardData cardData = new Gson().fromJson(dataObj.toString(), CardData.class);
                            ImageUtils.setImageNetwork(cardData.getCardUrl(), cardImg);
                            dateTime.setText(cardData.getExpirationTime());
                            // Days remaining are shown only when positive; zero or a negative
                            // count leaves the bracket text empty.
                            if (cardData.getDaysRemaining() > 0) {
                                dateCount.setText("(剩余" + cardData.getDaysRemaining() + "天)");
                            } else {
                                dateCount.setText("");
                            }
                            // getValid 0 selects the expired state and 1 the valid state; the
                            // image and expiry text are already set above either way.
                            if (cardData.getValid() == 0){
                                //服务卡过期
                                showOutTimeView();
                            }else if(cardData.getValid() == 1){
                                //服务卡有效
                                showCardView();
                            }
                        }
                    } else {
                        //提示服务器错误原因
                        toastShow(jsonObject.get("message").getAsString());
                    }
                }, throwable -> {
                    // A failed request closes the loading dialog and shows the generic network
                    // error toast, then a second toast saying whether the device is offline or the
                    // request failed.
                    showContent();
                    toastShow(Utils.getContext().getString(R.string.txt_network_error));
                    if (!NetworkUtils.isConnected()) {
                        toastShow(Utils.getContext().getString(R.string.un_network));
                    } else {
                        toastShow(Utils.getContext().getString(R.string.network_error));
                    }
                }));

    }


    private void loading() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(),"加载中");
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
