/*
 * Data flows from the phone field through onPhoneChanged. A valid number is mapped to an operator
 * by ActivityUtil.validateMobile, and a new operator triggers initMoneyData, which fills the price
 * grid. Tapping a price checks the number and fetches the wallet balance in getMoney, then shows
 * ReChargeDialog and MakePayPwdDialog in turn. The password is hashed with MD5 and sent with the
 * order in payOrder. Every request goes into mRxManage and uses one loading indicator keyed by the
 * class name.
 */
package com.mitaza.runpay.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.utils.permissions.PermissionsUtils;
import com.mitaza.runpay.widget.custom.RecyclerViewItemDecoration;
import com.mitaza.runpay.widget.custom.ZpPhoneEditText;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 话费充值：输入（或从通讯录选）手机号，按号段显示运营商并取该运营商的充值金额，选金额后用余额和支付密码付款。
 */
@Route(path = "/home/PhoneRechargeActivity")
public class PhoneRechargeActivity extends BaseActivity {

    /**
     * Request code for the contact picker, matched in onActivityResult.
     */
    private static final int CONTACT_CODE = 1021;

    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.phoneEdit)
    ZpPhoneEditText phoneEdit;
    @BindView(R.id.phoneTip)
    TextView phoneTip;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ItemPriceAdapter adapter;
    private List<PriceItemData> priceItemDataList = new ArrayList<>();

    private ReChargeDialog dialog;
    /**
     * Used only to prefill the field and to choose the first tip.
     */
    private String localPhone = "";
    //运营商，如 "中国移动"
    private String sportsQuotient = "";

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.phone_recharge_view;
    }

    @Override
    protected void initData() {
        // createFromAsset throws when the font file is missing from assets, which stops initData.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");

        SpannableString ss = new SpannableString("请输入手机号码");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是dp
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The typeface is set before the hint, and the hint keeps its own 14dp span, so typed
        // digits and the hint can differ in size.
        phoneEdit.setTypeface(typeface);
        phoneEdit.setHint(new SpannedString(ss));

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

        initAdapter();

        //号码输满11位时显示运营商，运营商变了就重新取金额
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including setText calls from this class, so prefilling or
                // picking a contact also refreshes the tip and the prices.
                onPhoneChanged(getPhone());
            }
        });

        //默认为本机登录的手机号
        localPhone = ActivityUtil.getLocalPhone();
        // Fires the watcher, so a valid local number loads its operator's prices at once.
        phoneEdit.setText(localPhone);
        // For an empty or invalid local number, this prompt replaces whatever tip onPhoneChanged
        // has just set.
        if (!ActivityUtil.isMobileNO(localPhone)) {
            phoneTip.setText("请输入手机号码");
        }
    }

    //从通讯录选号码
    @OnClick(R.id.bt_userPhone)
    void onPhone() {
        // The picker is started from the PermissionsUtils callback and not directly.
        PermissionsUtils.PhonePermission(getActivity(), () -> {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            startActivityForResult(intent, CONTACT_CODE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result leaves the field unchanged.
        if (requestCode == CONTACT_CODE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            // try-with-resources closes the cursor even when reading fails; query can return null,
            // which is checked next.
            try (Cursor cursor = getContentResolver().query(uri,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // Strips spaces, dashes and a +86 prefix, so "+86 138-0000-0000" becomes
                    // "13800000000"; setText then runs the watcher.
                    String number = cursor.getString(0).replace(" ", "").replace("-", "").replace("+86", "");
                    phoneEdit.setText(number);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String getPhone() {
        // Spaces are removed so that checks and requests see bare digits.
        return phoneEdit.getText().toString().replace(" ", "");
    }

    private void onPhoneChanged(String phone) {
        // An invalid number changes only the tip: an error from 11 characters on, empty while
        // shorter. The grid and sportsQuotient keep their current values.
        if (!ActivityUtil.isMobileNO(phone)) {
            if (phone.length() >= 11) {
                phoneTip.setText("请输入正确的手机号码");
            } else {
                phoneTip.setText("");
            }
            return;
        }
        String operator = ActivityUtil.validateMobile(phone);
        phoneTip.setText(operator);
        // Changing to another number with the same operator keeps the current list and sends no
        // request.
        if (!operator.equals(sportsQuotient)) {
            sportsQuotient = operator;
            adapter.close();
            initMoneyData(sportsQuotient);
        }
    }

    /*初始化适配器*/
    private void initAdapter() {
        adapter = new ItemPriceAdapter(getActivity(), priceItemDataList);
        // Two columns, orientation 1 (vertical).
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(adapter);
        RecyclerViewItemDecoration decoration = new RecyclerViewItemDecoration(25);
        recyclerView.addItemDecoration(decoration);
        adapter.setOnItemClickListener(new ItemPriceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PriceItemData priceItemData, int position) {
                String phone = getPhone();
                // Checked again at tap time because prices from an earlier valid number can still
                // be on screen after the field was edited.
                if (phone.isEmpty()) {
                    toastShow("请输入手机号码");
                    return;
                }
                if (!ActivityUtil.isMobileNO(phone)) {
                    toastShow("请输入正确的手机号码");
                    return;
                }
                // The balance is fetched first; the pay dialog opens only after it arrives.
                getMoney(priceItemData);
            }
        });
    }

    private void getMoney(PriceItemData priceItemData) {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/user/1/paofuUserWallet/", "detail", ParamValue.userId())
                .subscribe(
                        apiData -> {
                            showContent();
                            if (apiData.get("code").getAsInt() == 200) {
                                // A JSON null in data is detected by its text "null"; the generic
                                // network error is shown and no dialog opens.
                                if (!apiData.get("data").toString().equals("null")) {
                                    JsonObject data = apiData.getAsJsonObject("data");
                                    WalletData walletData = new Gson().fromJson(data.toString(), WalletData.class);
                                    // "0.0" is shown when the wallet has no unBlockMoney;
                                    // otherwise the string is parsed and formatted with to2Double.
                                    String unBlock_Money = "0.0";
                                    if (walletData.getUnBlockMoney() != null) {
                                        unBlock_Money = DoubleUtils.to2Double(Double.parseDouble(walletData.getUnBlockMoney()));
                                    }
                                    // The balance is passed as display text only; this class never
                                    // compares it with the price.
                                    onShowPayDialog(priceItemData, unBlock_Money);
                                } else {
                                    toastShow(Utils.getContext().getString(R.string.network_error));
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

    private void onShowPayDialog(PriceItemData priceItemData, String money) {
        // Kept in a field so that the confirm callback can dismiss the dialog that opened it.
        dialog = new ReChargeDialog(getActivity(), R.style.dialog, 1, priceItemData.getFace_value() + "", money, new ReChargeDialog.Call() {
            @Override
            public void action() {
                dialog.dialogDismiss();
                // The password dialog shows the face value formatted by to2Double, and its
                // callback receives the password as typed.
                MakePayPwdDialog makePayPwdDialog = new MakePayPwdDialog(DoubleUtils.to2Double(priceItemData.getFace_value()), getActivity(), R.style.dialog, new MakePayPwdDialog.Call() {
                    @Override
                    public void getPwd(String pwd) {
                        // Only the MD5 hash of the password leaves this class.
                        payOrder(priceItemData, Md5Algorithm.getInstance().getMD5Str(pwd));
                    }
                });
                makePayPwdDialog.dialogShow();
            }
        });
        dialog.dialogShow();
    }

    /*发起充值*/
    private void payOrder(PriceItemData priceItemData, String pwd) {
        loading2();
        // The number is read from the field again at pay time. Face value and purchase price go as
        // text, the product id is parsed to a long (which throws if it is not numeric), and the
        // stored operator is sent with it.
        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/business/1/nearBusinessUserRecharge/", "rechargeToPlaceAnOrder",
                ParamValue.getRechargeData(getPhone(), priceItemData.getFace_value() + "", pwd, Long.parseLong(priceItemData.getProduct_id()),
                        priceItemData.getPurchase_price() + "", sportsQuotient, 0))
                .subscribe(apiData -> {
                            showContent();
                            Log.e("充值数据", apiData.toString());
                            if (apiData.get("code").getAsInt() == 200) {
                                toastShow("充值成功");
                                // A successful recharge closes the screen; any other code keeps it
                                // open and shows the server's message.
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
    private void initMoneyData(String operator) {
        loading();
        mRxManage.add(mNetWorkDP.getOther("https://api.service.example/api/v2/business/1/nearBusinessUserRecharge/", "searchMoney", ParamValue.getRechargeMoney(operator))
                .subscribe(apiData -> {
                            showContent();
                            if (apiData.get("code").getAsInt() == 200) {
                                adapter.close();
                                JsonArray data = apiData.getAsJsonArray("data");
                                List<PriceItemData> priceItemData = new Gson().fromJson(data.toString(), new TypeToken<List<PriceItemData>>() {
                                }.getType());
                                // An empty list is not passed on, so the grid stays as close()
                                // left it.
                                if (priceItemData.size() > 0) {
                                    adapter.setData(priceItemData);
                                }
                            } else {
                                // Reset only if the operator still matches, so a late failure for
                                // an older operator does not clear a newer one; with "", the next
                                // valid number reloads.
                                if (operator.equals(sportsQuotient)) sportsQuotient = "";
                                toastShow(apiData.get("message").getAsString());
                            }
                        },
                        throwable -> {
                            showContent();
                            // The same reset on a network failure allows a retry after the
                            // connection returns.
                            if (operator.equals(sportsQuotient)) sportsQuotient = "";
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
     * Both loading helpers register under the same key, so showContent closes whichever one is
     * open.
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
