/*
 * Lets the user buy a video-membership recharge for one of four platforms: a tab row picks the
 * platform, a two-column grid lists its price items, and tapping an item starts a purchase.
 * Selecting a tab clears the account field, swaps the icon, hint and notes, and fetches that
 * platform's price list into the adapter. Tapping an item validates the account, fetches the
 * wallet to show the spendable balance, then chains a confirm dialog and a password dialog before
 * posting the order. Each request is added to mRxManage and is bracketed by a loading overlay that
 * its success and error handlers both close.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.mitaza.runpay.ui.dialog.ReChargeDialog2;
import com.mitaza.runpay.ui.home.adapter.ItemPriceAdapter2;
import com.mitaza.runpay.ui.home.data.PriceItemData;
import com.mitaza.runpay.ui.my.wallet.data.WalletData;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.widget.custom.RecyclerViewItemDecoration;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/EntertainmentRechargeActivity")
public class EntertainmentRechargeActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView bt_back;

    @BindView(R.id.phoneEdit)
    EditText phoneEdit;

    @BindView(R.id.iconImg)
    ImageView iconImg;
    @BindView(R.id.iconTip)
    TextView iconTip;
    @BindView(R.id.tab1Text)
    TextView tab1Text;
    @BindView(R.id.tab2Text)
    TextView tab2Text;
    @BindView(R.id.tab3Text)
    TextView tab3Text;
    @BindView(R.id.tab4Text)
    TextView tab4Text;
    @BindView(R.id.tab1Line)
    View tab1Line;
    @BindView(R.id.tab2Line)
    View tab2Line;
    @BindView(R.id.tab3Line)
    View tab3Line;
    @BindView(R.id.tab4Line)
    View tab4Line;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tipContent)
    TextView tipContent;

    /**
     * Tab titles and underline views in tab order, so index 0 to 3 matches selectType; filled once
     * by initTabView and indexed by onSelectTab.
     */
    private List<TextView> textViewList = new ArrayList<>();
    private List<View> viewLineList = new ArrayList<>();
    /**
     * Created by initAdapter; initMoneyData calls into it, so initAdapter must run before any tab
     * is selected.
     */
    private ItemPriceAdapter2 adapter;
    /**
     * Initial list handed to the adapter; price responses are passed to adapter.setData and are
     * not added here.
     */
    private List<PriceItemData> priceItemDataList = new ArrayList<>();

    // 0:芒果TV 1:爱奇艺 2:腾讯 3:优酷
    private int selectType = 0;

    /**
     * Platform label of the current tab, set by initMoneyData and sent with the order in payOrder;
     * empty until the first tab is selected.
     */
    private String sportsQuotient="";

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.entertainment_recharge_view;
    }

    @Override
    protected void initData() {
        // createFromAsset throws if the font asset path is missing from the app's assets.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");
        phoneEdit.setTypeface(typeface);
        //设置监听
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        // Order matters: initAdapter must come before onSelectTab because initMoneyData calls
        // adapter.close(), and initTabView must fill the lists before onSelectTab indexes them;
        // tab 0 is shown on open.
        initAdapter();
        initTabView();
        onSelectTab(0);

    }

    /**
     * Maps the four tab containers to indices 0 to 3; any other id falls through and changes
     * nothing.
     */
    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab1:
                onSelectTab(0);
                break;
            case R.id.tab2:
                onSelectTab(1);
                break;
            case R.id.tab3:
                onSelectTab(2);
                break;
            case R.id.tab4:
                onSelectTab(3);
                break;
        }
    }


    private void initTabView() {
        textViewList.add(tab1Text);
        textViewList.add(tab2Text);
        textViewList.add(tab3Text);
        textViewList.add(tab4Text);
        viewLineList.add(tab1Line);
        viewLineList.add(tab2Line);
        viewLineList.add(tab3Line);
        viewLineList.add(tab4Line);
    }

    /**
     * Switches the screen to platform index 0 to 3: clears the typed account so an entry for one
     * platform is not carried to another, sets icon, title, hint and notes, and starts the price
     * request. An index outside 0 to 3 leaves the hint empty and makes the list lookups below
     * throw.
     */
    private void onSelectTab(int index) {
        selectType = index;
        phoneEdit.setText("");
        String hint = "";
        if (index == 0) {
            iconImg.setImageResource(R.mipmap.img_mangguo_icon);
            iconTip.setText("芒果TV影视会员");
            hint="请输入芒果TV影视账号(手机号码)";
            initMoneyData("芒果TV");
            tipContent.setText("充值账号：手机号码 \n到账时间：1-10分钟 \n到账查询：方式，登录芒果TV APP查看");
        } else if (index == 1) {
            iconImg.setImageResource(R.mipmap.img_aqy_icon);
            iconTip.setText("爱奇艺影视会员");
            hint="请输入爱奇艺影视账号(手机号码)";
            initMoneyData("爱奇艺");
            tipContent.setText("充值账号：手机号码 \n到账时间：1-10分钟  \n到账查询：方式，登录爱奇艺APP查看");
        } else if (index == 2) {
            iconImg.setImageResource(R.mipmap.img_tx_icon);
            iconTip.setText("腾讯影视会员");
            hint="请输入腾讯影视账号(手机号码、QQ号)";
            initMoneyData("腾讯");
            tipContent.setText("充值账号：手机号码、QQ号 \n到账时间：1-10分钟 \n到账查询：方式，登录腾讯视频APP查看");
        } else if (index == 3) {
            iconImg.setImageResource(R.mipmap.img_yk_icon);
            iconTip.setText("优酷影视会员");
            hint="请输入优酷影视账号(手机号码)";
            initMoneyData("优酷");
            tipContent.setText("充值账号：手机号码 \n到账时间：1-10分钟 \n到账查询：方式，登录优酷APP查看");
        }

        // The hint is wrapped in a 14dp absolute-size span (true means dip units), so it is drawn
        // at 14dp whatever the field's own text size is.
        SpannableString ss = new SpannableString(hint);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneEdit.setHint(new SpannedString(ss));

        // Resets every tab to grey, 14dp, normal weight and a transparent underline before the
        // chosen one is highlighted; without this reset the previously selected tab would stay
        // highlighted.
        for (int i = 0; i < textViewList.size(); i++) {
            textViewList.get(i).setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
            textViewList.get(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textViewList.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewLineList.get(i).setBackgroundResource(R.color.color_00FFFFFF);
        }

        // Highlights the chosen tab: orange, 16dp, bold, with the rounded orange underline
        // drawable.
        textViewList.get(index).setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FF6010));
        textViewList.get(index).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textViewList.get(index).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        viewLineList.get(index).setBackgroundResource(R.drawable.draw_10_round_ff6010);

    }


    private void initAdapter() {

        adapter = new ItemPriceAdapter2(getActivity(), priceItemDataList);
        // Two columns with items flowing vertically; spacing between items comes from the
        // decoration added below.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Keeps the grid itself out of focus traversal.
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(adapter);

        RecyclerViewItemDecoration recyclerViewItemDecoration = new RecyclerViewItemDecoration(25);
        recyclerView.addItemDecoration(recyclerViewItemDecoration);

        adapter.setOnItemClickListener(new ItemPriceAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(PriceItemData priceItemData, int position) {

                // Validates the account before any network call: empty input gets a prompt
                // matching that tab's hint; indices 0, 1 and 3 must pass ActivityUtil.isMobileNO,
                // while index 2 also accepts other account numbers and so only requires at least
                // six characters (for example "12345" is rejected and "123456" passes).
                String phone=phoneEdit.getText().toString();
                if (phone.isEmpty()){
                    if (selectType==0){
                        toastShow("请输入芒果TV影视账号(手机号码)");
                    }else if (selectType==1){
                        toastShow("请输入爱奇艺影视账号(手机号码)");
                    }else if (selectType==2){
                        toastShow("请输入腾讯影视账号(手机号码、QQ号)");
                    }else if (selectType==3){
                        toastShow("请输入优酷影视账号(手机号码)");
                    }else{
                        toastShow("请输入手机号码");
                    }
                    return;
                }
                if (selectType==0||selectType==1||selectType==3){
                    if (!ActivityUtil.isMobileNO(phone)){
                        toastShow("请输入正确的手机号码");
                        return;
                    }

                }else if (selectType==2) {
                    if (phone.length() < 6) {
                        toastShow("请输入正确的手机号码或QQ号");
                        return;
                    }
                }

                // Only input that passed validation reaches the wallet lookup; the tapped item is
                // carried through the dialogs to the order.
                getMoney(priceItemData);
            }
        });
    }

    /**
     * Fetches the price items for the given platform label and puts them in the grid. The label is
     * stored first so a later order carries the platform of the current tab.
     */
    private void initMoneyData(String operator){
        sportsQuotient=operator;
        // Called before the request and again on success; when the response holds no items setData
        // is skipped, so the grid keeps whatever state close() left.
        adapter.close();
        loading();
        mRxManage.add(mNetWorkDP.getOther("https://api.runpay.example/api/v2/business/1/nearBusinessUserRecharge/", "searchMoney", ParamValue.getRechargeMoney(operator))
                .subscribe(json -> {
                    showContent();
                    Log.e("金额数据",json.toString());
                    // A non-200 code shows the server's message and leaves the grid as close()
                    // left it before the request.
                    if (json.get("code").getAsInt() == 200) {
                        adapter.close();
                        JsonArray data = json.getAsJsonArray("data");
                        // Gson needs the TypeToken to know the element type, because
                        // List<PriceItemData> loses it at runtime.
                        List<PriceItemData> priceItemData = new Gson().fromJson(data.toString(), new TypeToken<List<PriceItemData>>() {}.getType());
                        if (priceItemData.size()>0){
                            adapter.setData(priceItemData);
                        }
                    } else {
                        toastShow(json.get("message").getAsString());
                    }
                }, throwable -> {
                    // Any failure closes the overlay and picks the message by connectivity:
                    // offline gives un_network, otherwise network_error.
                    showContent();
                    if (!NetworkUtils.isConnected()){
                        toastShow(Utils.getContext().getString(R.string.un_network));
                    }else{
                        toastShow(Utils.getContext().getString(R.string.network_error));
                    }
                }));
    }

    /**
     * Reads the user's wallet so the confirm dialog can show the spendable amount; only a 200
     * response with non-null data opens the dialog.
     */
    private void getMoney(PriceItemData priceItemData){
       loading();
        mRxManage.add(mNetWorkDP.post("https://api.runpay.example/api/v2/user/1/paofuUserWallet/", "detail", ParamValue.userId())
                .subscribe(json -> {
                    showContent();
                    if (json.get("code").getAsInt() == 200) {
                        // A JSON null data field prints as the text "null", so this comparison
                        // detects it and reports a network error instead of opening the dialog.
                        if (!json.get("data").toString().equals("null")) {
                            JsonObject data = json.getAsJsonObject("data");
                            WalletData walletData = new Gson().fromJson(data.toString(), WalletData.class);
                            // The balance shown defaults to "0.0" when unBlockMoney is absent;
                            // otherwise it is parsed as a double and formatted by
                            // DoubleUtils.to2Double, so a non-numeric value throws
                            // NumberFormatException inside the handler.
                            String blockedAmount="0.0";
                            if (walletData.getUnBlockMoney()!=null){
                                blockedAmount= DoubleUtils.to2Double(Double.parseDouble(walletData.getUnBlockMoney()));
                            }

                            onShowPayDialog(priceItemData,blockedAmount);
                        } else {
                            toastShow(Utils.getContext().getString(R.string.network_error));
                        }
                    } else {
                        toastShow(json.get("message").getAsString());
                    }
                }, throwable -> {
                    showContent();
                    if (!NetworkUtils.isConnected()){
                        toastShow(Utils.getContext().getString(R.string.un_network));
                    }else{
                        toastShow(Utils.getContext().getString(R.string.network_error));
                    }
                }));
    }

    /**
     * Held in a field rather than a local so the Call callback below can refer to the dialog that
     * is still being constructed and dismiss it.
     */
    private ReChargeDialog2 dialog;
    /**
     * Shows the confirm dialog with face value, balance and product name; confirming dismisses it
     * and opens the password dialog for the face value, whose entered password is MD5-hashed by
     * Md5Algorithm before payOrder receives it.
     */
    private void onShowPayDialog(PriceItemData priceItemData,String money) {
        dialog = new ReChargeDialog2(getActivity(), R.style.dialog, 3,
                "" + priceItemData.getFace_value()
                , money
                , "" + priceItemData.getProduct_name()
                , new ReChargeDialog2.Call() {
            @Override
            public void action() {
                dialog.dialogDismiss();
                MakePayPwdDialog makePayPwdDialog = new MakePayPwdDialog(DoubleUtils.to2Double(priceItemData.getFace_value()),
                        getActivity(), R.style.dialog, new MakePayPwdDialog.Call() {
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

    /**
     * Places the order with the account text as it is now, the item's face value, product id and
     * purchase price, the stored platform label and the hashed password. The product id must parse
     * as a long, otherwise Long.parseLong throws before any request is sent. Success toasts and
     * closes the screen; any other code leaves it open with the server's message.
     */
    private void payOrder(PriceItemData priceItemData,String pwd) {
        loading2();
        mRxManage.add(mNetWorkDP.post("https://api.runpay.example/api/v2/business/1/nearBusinessUserRecharge/", "rechargeToPlaceAnOrder",
                ParamValue.getRechargeData(phoneEdit.getText().toString(),""+priceItemData.getFace_value(),pwd,Long.parseLong(priceItemData.getProduct_id()),
                        ""+priceItemData.getPurchase_price(),sportsQuotient,2))
                .subscribe(json -> {
                    showContent();
                    Log.e("金额数据",json.toString());
                    if (json.get("code").getAsInt() == 200) {
                        toastShow("充值成功");
                        finish();
                    } else {
                        toastShow(json.get("message").getAsString());
                    }
                }, throwable -> {
                    showContent();
                    if (!NetworkUtils.isConnected()){
                        toastShow(Utils.getContext().getString(R.string.un_network));
                    }else{
                        toastShow(Utils.getContext().getString(R.string.network_error));
                    }
                }));
    }



    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    /**
     * Both loading variants key the overlay by the activity's local class name, the same key
     * showContent passes to close it; they differ only in the message shown.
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
