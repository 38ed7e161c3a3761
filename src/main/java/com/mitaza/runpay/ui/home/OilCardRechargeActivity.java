/*
 * Lets the user pick one of two fuel-card providers, shows that provider's price list, checks the
 * typed card number and pays for a chosen amount. Selecting a tab through onSelect sets
 * sportsQuotient, refetches the price list with initMoneyData and resets the card field and the
 * info texts. Tapping a price checks the card number against the current sportsQuotient. Then
 * getMoney reads the wallet balance, onShowPayDialog shows a confirm dialog followed by a password
 * dialog, and payOrder submits the order with the MD5 of the password. Each request shows the
 * shared loading overlay, and every success and error path closes it through showContent.
 */
package com.mitaza.runpay.ui.home;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.MakePayPwdDialog;
import com.mitaza.runpay.ui.dialog.ReChargeDialog;
import com.mitaza.runpay.ui.home.adapter.ItemPriceAdapter;
import com.mitaza.runpay.ui.home.data.PriceItemData;
import com.mitaza.runpay.ui.my.wallet.data.WalletData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.widget.custom.RecyclerViewItemDecoration;
import com.mitaza.runpay.widget.custom.ZpCardEditText;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/OilCardRechargeActivity")
public class OilCardRechargeActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView bt_back;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.cardEdit)
    ZpCardEditText cardEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab1Line)
    View tab1Line;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.tab2Line)
    View tab2Line;
    @BindView(R.id.detailsTip1)
    TextView detailsTip1;
    @BindView(R.id.detailsTip2)
    TextView detailsTip2;
    @BindView(R.id.iconImg)
    ImageView iconImg;
    @BindView(R.id.iconTip)
    TextView iconTip;

    /**
     * Created once in initAdapter. initMoneyData calls adapter.close() right away, so the adapter
     * must exist before the first onSelect call.
     */
    private ItemPriceAdapter adapter;
    /**
     * Starting list handed to the adapter; later price lists reach the adapter through setData,
     * not through this field.
     */
    private List<PriceItemData> priceItemDataList = new ArrayList<>();

    /**
     * Kept as a field so the confirm callback can dismiss the dialog it belongs to.
     */
    private ReChargeDialog dialog;
    private String localPhone = "";
    /**
     * Provider label of the selected tab, starting at the tab-1 value. It picks the card-number
     * rules in the item click handler and is sent with both the price query and the order.
     */
    private String sportsQuotient = "中石化";

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oilcard_recharge_view;
    }

    @Override
    protected void initData() {
        // Loaded from the app assets and applied only to the card field.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");

        SpannableString ss = new SpannableString("请输入油卡卡号");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是dp
        // The span covers the whole hint from index 0 to its length, so the placeholder is drawn
        // at 14dp regardless of the size used for typed digits.
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        cardEdit.setTypeface(typeface);
        cardEdit.setHint(new SpannedString(ss));


        // The back arrow closes the screen; the right-hand action has no handler.
        bt_back.setOnTitleClickListener(
                new TitleView.OnTitleClickListener() {
                    @Override
                    public void onBackClick() {
                        finish();
                    }

                    @Override
                    public void onRightClick() {

                    }
                }
        );


        // Must run after the views are bound: initAdapter ends with onSelect(1), which loads the
        // first price list.
        initAdapter();
    }

    @OnClick(R.id.tab1Layout)
    void Tab1Onclick() {
        onSelect(1);
    }

    @OnClick(R.id.tab2Layout)
    void Tab2Onclick() {
        onSelect(2);
    }

    /**
     * Switches between the two providers; only type 1 and 2 are handled, and any other value
     * changes nothing. Both branches mirror each other: refetch prices, clear the card field, make
     * the chosen tab bold at 16dp with the orange underline, return the other tab to normal 13dp
     * with a transparent line, then swap the icon, label and info texts.
     */
    private void onSelect(int type) {
        if (type == 1) {
            sportsQuotient = "中石化";

            // Started before the views are restyled; the request is asynchronous, so the list
            // changes later when the response arrives.
            initMoneyData(sportsQuotient);

            // Clearing the field means a number typed for one provider is never checked against
            // the other provider's rules.
            cardEdit.setText("");
            tab1.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF6010));
            tab1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tab1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tab1Line.setBackgroundResource(R.drawable.draw_10_round_ff6010);

            tab2.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
            tab2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tab2Line.setBackgroundResource(R.color.color_00FFFFFF);

            ImageUtils.setImageFromResources(R.mipmap.chongshihua_icon, iconImg);
            iconTip.setText("中石化");
            detailsTip1.setText("充值账号：加油卡主卡卡号 \n" +
                    "到账时间：预计10分钟内到账 \n" +
                    "使用方式：订单充值成功，预计10分钟内可到帐，用户需在加油站完成圈存，方可使用。");
            detailsTip2.setText("1、中石化官方每日22:50-00:50为其系统对账时间，此 段时间80充收单处理，对账结束，正常处理。 \n" +
                    "2、所有加油卡主卡都可以在线充值，包含记名主卡、不 记名主卡、企业主卡。 副卡、 挂失卡、 卡号不存在无法充值。 \n" +
                    "3、同一时间同一卡号提交多笔，可能会被石化系统限制，导致充值失败，不同省份超限限制不同。");


            // Jumps back to the top so the refreshed info and price list are in view.
            scrollView.setScrollY(0);
        } else if (type == 2) {
            sportsQuotient = "中石油";

            initMoneyData(sportsQuotient);

            cardEdit.setText("");
            tab2.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF6010));
            tab2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tab2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tab2Line.setBackgroundResource(R.drawable.draw_10_round_ff6010);

            tab1.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
            tab1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tab1Line.setBackgroundResource(R.color.color_00FFFFFF);

            ImageUtils.setImageFromResources(R.mipmap.chongshiyou_icon, iconImg);
            iconTip.setText("中石油");
            detailsTip1.setText("充值账号：加油卡主卡卡号 \n" +
                    "到账时间：预计10分钟内到账 \n" +
                    "使用方式：订单充值成功，预计10分钟内可到帐，用户需在加油站完成圈存，方可使用。");
            detailsTip2.setText("1、中石油官方每日22:50-00:50为其系统对账时间，此 段时间80充收单处理，对账结束，正常处理。 \n" +
                    "2、暂只支持个人卡记名卡（卡号以90开头），不支持车队卡（卡号以91开头）。 \n" +
                    "3、同一时间同一卡号提交多笔，可能会被石油系统限制，导致充值失败，不同省份超限限制不同。");

            scrollView.setScrollY(0);
        }
    }


    /*初始化适配器*/
    private void initAdapter() {
        // Builds the adapter on the shared list and lays it out as a two-column grid (span count
        // 2, orientation 1 meaning vertical), with 25-unit spacing from
        // RecyclerViewItemDecoration.
        adapter = new ItemPriceAdapter(getActivity(), priceItemDataList);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, 1);
        recyclerView.setLayoutManager(layoutManager);
        // Not focusable, so the list inside the NestedScrollView does not take focus away from the
        // card field.
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(adapter);
        RecyclerViewItemDecoration decoration = new RecyclerViewItemDecoration(25);
        recyclerView.addItemDecoration(decoration);
        // A price tap checks the card number first and only then starts the payment flow; each
        // failed check shows a toast and stops.
        adapter.setOnItemClickListener(new ItemPriceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PriceItemData priceItemData, int position) {

                // An empty card text stops here, before any provider-specific rule runs.
                String cardNumber = cardEdit.getCardText();
                if (cardNumber.isEmpty()) {
                    toastShow("请输入油卡卡号");
                    return;
                }

                if (sportsQuotient.equals("中石化")) {
                /*
                中国石化的加油卡主卡卡号为19位数字，以1开头。
                */

                    if (cardNumber.length() < 19) {
                        toastShow("请输入正确的油卡卡号");
                        return;
                    }

                    if (!cardNumber.substring(0, 1).equals("1")) {
                        toastShow("请输入中石化油卡卡号");
                        return;
                    }
                } else if (sportsQuotient.equals("中石油")) {
                /*
                加油卡主卡卡号为16位数字，以9开头。
                */

                    if (cardNumber.length() < 16) {
                        toastShow("请输入正确的油卡卡号");
                        return;
                    }
                    if (cardNumber.length() > 16) {
                        toastShow("请输入正确的油卡卡号");
                        return;
                    }
                    if (!cardNumber.substring(0, 1).equals("9")) {
                        toastShow("请输入中石油油卡卡号");
                        return;
                    }

                }


                // The card number passed every check; the balance is fetched before any dialog
                // opens.
                getMoney(priceItemData);


            }
        });

        onSelect(1);
    }


    /**
     * Fetches the wallet detail for ParamValue.userId(). On code 200 with non-null data it opens
     * the pay dialog with the available balance as text.
     */
    private void getMoney(PriceItemData priceItemData) {
        loading();

        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/user/1/paofuUserWallet/", "detail", ParamValue.userId())
                        .subscribe(
                                apiData -> {
                                    showContent();
                                    if (apiData.get("code").getAsInt() == 200) {
                                        // A JSON null prints as the text "null", so this separates
                                        // an absent wallet from a real object; the absent case
                                        // shows the generic network error.
                                        if (!apiData.get("data").toString().equals("null")) {
                                            JsonObject data = apiData.getAsJsonObject("data");
                                            Gson gson = new Gson();
                                            WalletData walletData = gson.fromJson(data.toString(), WalletData.class);
                                            // Defaults to "0.0" when the wallet has no unblocked
                                            // amount. Otherwise the string is parsed as a double
                                            // and reformatted with DoubleUtils.to2Double.
                                            String unBlock_Money = "0.0";
                                            if (walletData.getUnBlockMoney() != null) {
                                                unBlock_Money = DoubleUtils.to2Double(Double.parseDouble(walletData.getUnBlockMoney()));
                                            }

                                            onShowPayDialog(priceItemData, unBlock_Money);
                                        } else {
                                            toastShow(Utils.getContext().getString(R.string.network_error));
                                        }
                                    } else {
                                        // Non-200 codes show the server's message field as is.
                                        toastShow(apiData.get("message").getAsString());
                                    }

                                },
                                throwable -> {
                                    showContent();
                                    // A failed request is reported as offline when there is no
                                    // connection, otherwise as a generic network error; all three
                                    // requests use the same split.
                                    if (!NetworkUtils.isConnected()) {
                                        toastShow(Utils.getContext().getString(R.string.un_network));
                                    } else {
                                        toastShow(Utils.getContext().getString(R.string.network_error));
                                    }
                                }
                        ));
    }


    /**
     * Two-step pay flow. The confirm dialog shows the face value and the balance; its action
     * closes it and opens the password dialog with the face value. The entered password reaches
     * payOrder only as its MD5 digest from Md5Algorithm.
     */
    private void onShowPayDialog(PriceItemData priceItemData, String money) {
        dialog = new ReChargeDialog(getActivity(), R.style.dialog, 2, priceItemData.getFace_value() + "", money, new ReChargeDialog.Call() {
            @Override
            public void action() {
                dialog.dialogDismiss();

                MakePayPwdDialog makePayPwdDialog = new MakePayPwdDialog(DoubleUtils.to2Double(priceItemData.getFace_value()), getActivity(), R.style.dialog, new MakePayPwdDialog.Call() {
                    @Override
                    public void getPwd(String pwd) {
                        payOrder(priceItemData,Md5Algorithm.getInstance().getMD5Str(pwd));
                    }
                });
                makePayPwdDialog.dialogShow();

            }
        });
        dialog.dialogShow();

    }


    /*发起充值*/
    private void payOrder(PriceItemData priceItemData,String pwd) {
        // Uses the order-specific loading text; showContent closes it by the same class-name key.
        loading2();
        // The card number is read from the field again at submit time and the product id is parsed
        // to a long. Face value and purchase price become strings by concatenation with "", and
        // sportsQuotient is sent along with them.
        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/business/1/nearBusinessUserRecharge/", "rechargeToPlaceAnOrder", ParamValue.getRechargeData(cardEdit.getCardText(),priceItemData.getFace_value() + "",pwd,Long.parseLong(priceItemData.getProduct_id()),priceItemData.getPurchase_price()+"",sportsQuotient,1))
                        .subscribe(apiData -> {
                                    showContent();
                                    Log.e("金额数据", apiData.toString());
                                    // Only code 200 counts as success and closes the screen; any
                                    // other code leaves it open with the server message.
                                    if (apiData.get("code").getAsInt() == 200) {
                                        toastShow("充值成功");

                                        finish();
                                    } else {
                                        toastShow(apiData.get("message").getAsString());
                                    }

                                },
                                throwable -> {
                                    showContent();
                                    if (!NetworkUtils.isConnected()) {
                                        toastShow(Utils.getContext().getString(R.string.un_network));
                                    } else {
                                        toastShow(Utils.getContext().getString(R.string.network_error));
                                    }
                                }
                        ));

    }

    /*获取金额列表*/
    private void initMoneyData(String service) {
        // Called before loading and again on success. If the server returns an empty list, setData
        // is skipped and the adapter stays as close() left it.
        adapter.close();
        loading();
        mRxManage.add(mNetWorkDP.getOther("https://api.service.example/api/v2/business/1/nearBusinessUserRecharge/", "searchMoney", ParamValue.getRechargeMoney(service))
                        .subscribe(apiData -> {
                                    showContent();
                                    Log.e("金额数据", apiData.toString());
                                    if (apiData.get("code").getAsInt() == 200) {
                                        adapter.close();

                                        JsonArray data = apiData.getAsJsonArray("data");
                                        Gson gson = new Gson();
                                        // The JSON array is mapped to a typed list through a
                                        // TypeToken, since a plain class literal cannot carry the
                                        // element type.
                                        List<PriceItemData> priceItemData = gson.fromJson(data.toString(), new TypeToken<List<PriceItemData>>() {
                                        }.getType());
                                        if (priceItemData.size() > 0) {
                                            adapter.setData(priceItemData);
                                        }
                                    } else {
                                        toastShow(apiData.get("message").getAsString());
                                    }

                                },
                                throwable -> {
                                    showContent();
                                    if (!NetworkUtils.isConnected()) {
                                        toastShow(Utils.getContext().getString(R.string.un_network));
                                    } else {
                                        toastShow(Utils.getContext().getString(R.string.network_error));
                                    }
                                }
                        ));
    }


    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    /**
     * Shows the overlay keyed by this activity's local class name. loading, loading2 and
     * showContent all build that key the same way, so any of them can be closed by showContent.
     */
    public void loading() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载中");
    }

    public void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "发起充值中");
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }
}
