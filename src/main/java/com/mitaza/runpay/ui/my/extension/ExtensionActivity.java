/*
 * Shows the promotion earnings screen. On start it sends four separate POST requests to one
 * endpoint, each naming a different operation, and writes each JSON reply into its own group of
 * bound views. It then applies a bundled font and shows the cached invite code. Replies may arrive
 * in any order and each one closes the shared loading indicator, but only the share-income request
 * opens that indicator and drives the empty/error panel. A single click handler routes taps to
 * navigation, panel toggling, clipboard copy, a help dialog, or a retry of all four requests.
 */
package com.mitaza.runpay.ui.my.extension;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.TipContentDialog;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Registered under this ARouter path, which other screens use to open it.
 */
@Route(path = "/my/extensionExtensionActivity")
public class ExtensionActivity extends BaseActivity {
    /**
     * Error panel shown when the share-income request fails; tapping it retries all four requests.
     */
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;

    @BindView(R.id.shareIncomeTotal)
    TextView shareIncomeTotal;
    @BindView(R.id.unBlockMoney)
    TextView unBlockMoney;
    /**
     * Visible only when the loss total is not "0" and the unblock amount is zero; see
     * initShareIncomeTotal.
     */
    @BindView(R.id.shareLoseMoneyTotal)
    TextView shareLoseMoneyTotal;
    @BindView(R.id.inviteUserIncomeTotal)
    TextView inviteUserIncomeTotal;
    @BindView(R.id.inviteUserCount)
    TextView inviteUserCount;
    /**
     * Shown only when the server's count text is not "0".
     */
    @BindView(R.id.inviteUserNoBonusCount)
    TextView inviteUserNoBonusCount;
    @BindView(R.id.incompleteBusinessMoney)
    TextView incompleteBusinessMoney;
    /**
     * Hint line, shown only when at least one one-level business is still incomplete.
     */
    @BindView(R.id.incompleteBusinessNumber)
    TextView incompleteBusinessNumber;
    @BindView(R.id.oneLevelBusinessTotal)
    TextView oneLevelBusinessTotal;
    @BindView(R.id.inviteCode)
    TextView inviteCode;

    /**
     * Single invited-user card, hidden when the reply's data is JSON null.
     */
    @BindView(R.id.myInviteUserLayout)
    AutoLinearLayout myInviteUserLayout;
    @BindView(R.id.itemImg)
    ImageView itemImg;
    @BindView(R.id.itemName)
    TextView itemName;
    @BindView(R.id.itemContent)
    TextView itemContent;

    /**
     * Its visibility follows shareLoseMoneyTotal, and tapping it opens the help dialog.
     */
    @BindView(R.id.tipIcon)
    ImageView tipIcon;

    /**
     * Switches between the up and down icons as isDown changes.
     */
    @BindView(R.id.downIcon)
    ImageView downIcon;
    @BindView(R.id.invitUserLayout)
    AutoLinearLayout invitUserLayout;//邀请用户面板

    private Typeface typeface;
    /**
     * Filled from the countBusinessNumberAndAmount reply and passed to the shop list. They stay 0
     * if that screen is opened before the reply arrives or after a failed request.
     */
    private int oneLevelBusinessNumber = 0,twoLevelBusinessNumber = 0;
    /**
     * True while the invite-user panel is expanded; it starts false, so the first tap on
     * downLayout expands the panel.
     */
    private boolean isDown = false;
    /**
     * Set from preferences in initTypeface and used by the copy button; it is empty until then.
     */
    private String inviteNumber = "";
    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.extension_view;
    }

    @Override
    protected void initData() {
        initShareIncomeTotal();
        initBusinessNumberAndAmount();
        initInviteUserIncomeTotal();
        initMyInvitingUser();
        initTypeface();
    }

    /**
     * Loads the font from assets on each call and applies it to the nine figure views. It also
     * shows the invite code from the "CACHE" preferences; appending "" means a null lookup
     * displays as the text "null".
     */
    void initTypeface(){
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");
        shareIncomeTotal.setTypeface(typeface);
        unBlockMoney.setTypeface(typeface);
        shareLoseMoneyTotal.setTypeface(typeface);
        inviteUserIncomeTotal.setTypeface(typeface);
        inviteUserCount.setTypeface(typeface);
        inviteUserNoBonusCount.setTypeface(typeface);
        incompleteBusinessMoney.setTypeface(typeface);
        incompleteBusinessNumber.setTypeface(typeface);
        oneLevelBusinessTotal.setTypeface(typeface);
        inviteNumber = SharedSP.getSPStr("CACHE", "inviteCode");
        inviteCode.setText(inviteNumber+"");
    }

    @OnClick({R.id.bt_back,
            R.id.bt_money, R.id.bt_money_details,
            R.id.bt_invitation_user, R.id.bt_invitation_userInfo,
            R.id.bt_invitation_shop, R.id.bt_invitation_shopInfo,R.id.bt_invitation_Info,
            R.id.empty,R.id.downLayout,R.id.copy,R.id.tipIcon,
    })
    public void onViewClicked(View v) {
        // Each case matches one id from the @OnClick list; ids not listed there never reach this
        // method.
        switch (v.getId()) {
            // Retry reruns the four requests but not initTypeface, since the font and invite code
            // do not come from the network.
            case R.id.empty:
                initShareIncomeTotal();
                initBusinessNumberAndAmount();
                initInviteUserIncomeTotal();
                initMyInvitingUser();
                break;
            case R.id.bt_back://返回
                finish();
                break;
            case R.id.downLayout://展开或收起邀请用户面板
                // Collapses if expanded, otherwise expands, swapping the arrow icon to match.
                if (isDown){
                    isDown = false;
                    downIcon.setImageResource(R.mipmap.up_icon2);
                    invitUserLayout.setVisibility(View.GONE);
                }else {
                    isDown = true;
                    downIcon.setImageResource(R.mipmap.down_icon2);
                    invitUserLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.bt_money://充值
                ARouter.getInstance().build("/wallet/DeLockRechargeActivity").navigation();
                break;
            case R.id.bt_money_details://余额明细
                ARouter.getInstance().build("/my/extensionExtensionBillDetailsActivity").navigation();
                break;
            case R.id.bt_invitation_user://邀请用户账单明细
                ARouter.getInstance().build("/my/extensionInviteUserDetailsActivity").navigation();
                break;
            case R.id.bt_invitation_userInfo://邀请用户列表
                ARouter.getInstance().build("/my/extensionExtensionUserActivity").navigation();
                break;
            case R.id.bt_invitation_shop://邀请商家账单明细
                ARouter.getInstance().build("/my/extensionInviteShopDetailsActivity").navigation();
                break;
            case R.id.bt_invitation_shopInfo://邀请商家列表
                // Passes the stored one-level and two-level business counts under the keys "one"
                // and "two".
                ARouter.getInstance().build("/my/extensionExtensionShopActivity").withInt("one",oneLevelBusinessNumber).withInt("two",twoLevelBusinessNumber).navigation();
                break;
            case R.id.bt_invitation_Info://推广说明
                ARouter.getInstance().build("/web/WebActivity")
                        .withString("title", "推广说明")
                        .withString("url", "https://web.example/#/promoteAll").navigation();
                break;
            case R.id.copy://复制
                // Puts inviteNumber on the clipboard with an empty label, then confirms with a
                // toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("", inviteNumber);
                cm.setPrimaryClip(mClipData);
                toastShow("邀请码已复制");
                break;
            case R.id.tipIcon:
                String tip2 = "1、当挑战金不足时，无法获得任何收益。\n" +
                        "2、为了不影响日常收益，请保持挑战金充足。";
                // The dialog is not closed automatically; the confirm listener dismisses it.
                TipContentDialog tipContentDialog2 = new TipContentDialog(getActivity(),"说明",tip2,R.style.dialog);
                tipContentDialog2.dialogShow();
                tipContentDialog2.setOnConfirmListener(view -> {
                    tipContentDialog2.dialogDismiss();
                });
                break;
        }
    }

    /**
     * The only request that opens the loading indicator and controls the empty panel. Success
     * hides the panel; failure shows it with an offline or a generic error message depending on
     * connectivity. A non-200 code also hides the panel but only toasts the server message,
     * leaving the figures unchanged.
     */
    private void initShareIncomeTotal(){
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/paofuShare/", "selectShareIncomeTotal", "")
                .subscribe(apiData -> {
                    showContent();
                    empty.setVisibility(View.GONE);
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonObject objData = apiData.getAsJsonObject("data");
                        shareIncomeTotal.setText(DoubleUtils.to2Double(objData.get("shareIncomeTotal").getAsDouble()));
                        unBlockMoney.setText(DoubleUtils.to2Double(objData.get("unBlockMoney").getAsDouble()));
                        // The loss row and tip icon appear only when the loss text is not exactly
                        // "0" and unBlockMoney is zero. For example, loss "12.5" with unBlockMoney
                        // 0 shows "12.5", while unBlockMoney 3.0 hides the row whatever the loss
                        // is.
                        if (objData.get("shareLoseMoneyTotal").getAsString().equals("0")|| objData.get("unBlockMoney").getAsDouble() != 0) {
                            tipIcon.setVisibility(View.GONE);
                            shareLoseMoneyTotal.setVisibility(View.GONE);
                        }else {
                            tipIcon.setVisibility(View.VISIBLE);
                            shareLoseMoneyTotal.setVisibility(View.VISIBLE);
                            shareLoseMoneyTotal.setText("" + objData.get("shareLoseMoneyTotal").getAsString());
                        }
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    showContent();
                    empty.setVisibility(View.VISIBLE);
                    // Chooses the offline icon and text when there is no connection, otherwise the
                    // generic network-error pair.
                    if (!NetworkUtils.isConnected()) {
                        empty_icon.setImageResource(R.mipmap.un_network_empty);
                        tv_empty.setText(Utils.getContext().getString(R.string.un_network));
                    } else {
                        empty_icon.setImageResource(R.mipmap.un_network);
                        tv_empty.setText(Utils.getContext().getString(R.string.network_error));
                    }
                }));
    }

    /**
     * On failure it only closes the loading indicator; the panel, counts and stored numbers keep
     * their earlier values.
     */
    void initBusinessNumberAndAmount() {
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/paofuShare/", "countBusinessNumberAndAmount", "")
                .subscribe(apiData -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonObject objData = apiData.getAsJsonObject("data");
                        // Adds both level incomes, for example 10.5 + 4.25 = 14.75, then formats
                        // the sum through to2Double.
                        double number = objData.get("oneLevelBusinessIncome").getAsDouble() + objData.get("towLevelBusinessIncome").getAsDouble();
                        incompleteBusinessMoney.setText("" + DoubleUtils.to2Double(number));
                        int nobCont = objData.get("oneLevelIncompleteBusinessTotal").getAsInt();
                        if (nobCont > 0) {
                            incompleteBusinessNumber.setVisibility(View.VISIBLE);
                            // Quotes 50 to 200 per pending business, so nobCont 3 gives
                            // "还有3个商家未邀约成功，邀约成功可收益150-600元".
                            incompleteBusinessNumber.setText("还有" + nobCont + "个商家未邀约成功，邀约成功可收益" + (nobCont * 50) + "-" + (nobCont * 200) + "元");
                        } else {
                            incompleteBusinessNumber.setVisibility(View.GONE);
                        }
                        oneLevelBusinessTotal.setText(objData.get("oneLevelBusinessTotal").getAsString());
                        // The one-level total is read twice, once as text for display and once as
                        // an int for the shop-list route.
                        oneLevelBusinessNumber = objData.get("oneLevelBusinessTotal").getAsInt();
                        twoLevelBusinessNumber = objData.get("towLevelBusinessTotal").getAsInt();
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    showContent();
                }));

    }

    void initInviteUserIncomeTotal() {
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/paofuShare/", "selectInviteUserIncomeTotal", "")
                .subscribe(apiData -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonObject objData = apiData.getAsJsonObject("data");
                        inviteUserIncomeTotal.setText("" + DoubleUtils.to2Double(objData.get("inviteUserIncomeTotal").getAsDouble()));
                        inviteUserCount.setText(objData.get("inviteUserCount").getAsString());
                        // Compares the count as text, so only the exact string "0" hides the view.
                        if (!objData.get("inviteUserNoBonusCount").getAsString().equals("0")) {
                            inviteUserNoBonusCount.setVisibility(View.VISIBLE);
                            inviteUserNoBonusCount.setText("" + objData.get("inviteUserNoBonusCount").getAsString());
                        } else {
                            inviteUserNoBonusCount.setVisibility(View.GONE);
                        }
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    showContent();
                })
        );
    }

    /**
     * Fills the single invited-user card from the reply; on failure it only closes the loading
     * indicator.
     */
    void initMyInvitingUser() {
        mRxManage.add(mNetWorkDP.post("https://api.example/api/v2/user/1/paofuShare/", "selectMyInvitingUser", "")
                .subscribe(apiData -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        // JSON null data is detected through its text form "null" and hides the
                        // card instead of reaching getAsJsonObject.
                        if (apiData.get("data").toString().equals("null")) {
                            myInviteUserLayout.setVisibility(View.GONE);
                        } else {
                            JsonObject objData = apiData.getAsJsonObject("data");
                            myInviteUserLayout.setVisibility(View.VISIBLE);
                            // A null avatar falls back to the bundled head image. Otherwise
                            // OssFileValue turns the stored path into a full URL, and the image
                            // loads circle-cropped with that same head image as placeholder.
                            if (objData.get("avtor").toString().equals("null")) {
                                ImageUtils.setImageFromResources(R.mipmap.img_user_head, itemImg);
                            } else {
                                ImageUtils.setCircleCropImageFromNetwork(OssFileValue.getNetUrl(objData.get("avtor").getAsString()), itemImg, R.mipmap.img_user_head);
                            }
                            itemName.setText("" + objData.get("nick").getAsString());
                            // A null createTime blanks the text, clearing any value from an
                            // earlier load.
                            if (!objData.get("createTime").toString().equals("null")) {
                                itemContent.setText("" + objData.get("createTime").getAsString());
                            } else {
                                itemContent.setText("");
                            }
                        }
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    showContent();
                })
        );
    }

    /**
     * 显示加载
     */
    public void loading() {
        // The indicator is keyed by the activity's local class name, so showContent can close it
        // with the same key.
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载中");
    }

    /**
     * 关闭加载
     */
    public void showContent() {
        // Every success and failure callback calls this, so the first reply to arrive closes the
        // indicator even while others are pending.
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    /**
     * 显示提示信息
     *
     * @param msg
     */
    public void toastShow(String msg) {
        // Always uses the long toast duration.
        ToastTool.showLongToast(msg);
    }
}
