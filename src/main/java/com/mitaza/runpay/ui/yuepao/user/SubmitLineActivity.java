/*
 * Collects a running invitation for another user, holding its parts in fields until submission: a
 * route picked on a separate screen, an arrival time from a two-column picker, and a commission
 * amount typed into edit_money. onShowPay checks those inputs. getMoney then fetches the wallet
 * balance and opens a payment password dialog, and that dialog's callback calls submit with the
 * MD5 of the password to post the invitation. The route fields are filled only through
 * onActivityResult for request 2001 and the time fields only by the picker. A successful post
 * closes the activity.
 */
package com.mitaza.runpay.ui.yuepao.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.TipContentDialog;
import com.mitaza.runpay.ui.dialog.YuePaoPayPwdDialog;
import com.mitaza.runpay.utils.general.DateUtils;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.listener.PicerListener;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.widget.group.TitleView;

@Route(path = "/yuepao/SubmitLineActivity")
public class SubmitLineActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    TitleView bt_back;

    @BindView(R.id.money)
    TextView   money;
    @BindView(R.id.edit_money)
    EditText   edit_money;

    @BindView(R.id.dateTime)
    TextView   dateTime;
    @BindView(R.id.timeTip)
    TextView   timeTip;
    @BindView(R.id.lineText)
    TextView   lineText;




    /**
     * Start and end times stay empty until the time picker and submit fill them; startTime has the
     * form date, space, picked time, then ":00".
     */
    private String startTime = "";
    private String endTime = "";
    private String startAddressName = "";
    private String endAddressName = "";
    /**
     * Route coordinates and distance stay 0 until a route result arrives in onActivityResult;
     * onLine sends whatever values are held to the route screen.
     */
    private double startLatitude = 0;
    private double startLongitude = 0;
    private double endLatitude = 0;
    private double endLongitude = 0;
    private double distance = 0;
    /**
     * Read from the launching intent in initData; it is null if the extra is absent, and submit
     * parses it with Long.parseLong.
     */
    private String userId = "";
    /**
     * Week label and time slot last picked, joined with a space for display in dateTime.
     */
    String week = "";
    String time = "";


    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sumbit_line_view;
    }

    @Override
    protected void initData() {
        userId = getIntent().getStringExtra("userId");

        //设置字体
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");// 字体样式
        money.setTypeface(typeface);

        //init title
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
            @Override
            public void onRightClick() {
            }
        });

        // Keeps edit_money to a valid amount and mirrors it into the money preview. Each setText
        // below makes this watcher run again with the corrected text, which then passes the checks
        // unchanged.
        edit_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cleared input shows a zero preview and skips the other checks.
                if (TextUtils.isEmpty(s.toString())) {
                   money.setText("¥ 0.00");
                    return;
                }
                if (s.toString().contains(".")) {
                    // Trims anything past two decimals: "12.345" has 3 digits after the dot, so it
                    // becomes "12.34" and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        edit_money.setText(s);
                        edit_money.setSelection(s.length());
                    }
                }
                // a lone "." cannot be parsed, so turn it into "0."
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    edit_money.setText(s);
                    edit_money.setSelection(2);
                }
                // A leading zero may only be followed by a dot, so "05" is cut back to "0". For
                // "0.00" the length is 4 and the value 0 is below 0.01, so it is raised to "0.01".
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edit_money.setText(s.subSequence(0, 1));
                        edit_money.setSelection(1);
                        return;
                    } else {
                        if (s.toString().length() == 4 && Double.valueOf(s.toString()) < 0.01) {
                            edit_money.setText("0.01");
                            edit_money.setSelection(edit_money.getText().toString().trim().length());
                        }
                    }
                }
                // Reads the field again rather than s, because the branches above may have
                // replaced the text.
                if (edit_money.getText().toString().isEmpty()) {
                   money.setText("¥ 0.00");
                } else {
                   money.setText("¥ " + DoubleUtils.to2Double(Double.parseDouble(edit_money.getText().toString())));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @OnClick(R.id.bt_Line)
    void onLine() {

        // Opens the route screen with type 2 and the current route, under request code 2001, which
        // onActivityResult checks for.
        ARouter.getInstance().build("/yuepao/UserSettingLineActivity")
                .withInt("type", 2)
                .withString("startAddressName", startAddressName)
                .withString("endAddressName", endAddressName)
                .withDouble("startLatitude", startLatitude)
                .withDouble("startLongitude", startLongitude)
                .withDouble("endLatitude", endLatitude)
                .withDouble("endLongitude", endLongitude)
                .navigation(getActivity(), 2001);

    }

    @OnClick(R.id.bt_Time)
    void  selectTime(){
        //时间选择器
        PicerListener picerListener = new PicerListener("请选择到达起点时间");
        // options1 picks a day, and its index is used in both get7week2 and get7date; options2
        // picks a slot in that day's list from getAllTime.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
            String T1 = DateUtils.getAllTime().get(options1).get(options2);
            if (!T1.isEmpty()) {
                startTime = DateUtils.get7date().get(options1) + " " + T1 + ":00";
                Log.e("选择", startTime);
                week = DateUtils.get7week2().get(options1);
                time = DateUtils.getAllTime().get(options1).get(options2);
                String date = week + " " + time;
                dateTime.setText(date);
            } else {
                // An empty slot clears dateTime, which makes onShowPay stop at the arrival time
                // check; startTime keeps its earlier value.
                dateTime.setText("");
            }
        }).setLayoutRes(R.layout.yuepao_time_select_view, picerListener)
                .setLineSpacingMultiplier(2.5f)
                .setContentTextSize(15)
                .setTextColorCenter(getResources().getColor(R.color.color_FF6010))
                .setTitleSize(15).build();
        // The listener was handed to the builder before the picker existed, so it receives the
        // built view here.
        picerListener.setOptionsPickerView(pvOptions);
        pvOptions.setPicker(DateUtils.get7week2(), DateUtils.getAllTime());
        // Opens on the first day and first slot.
        pvOptions.setSelectOptions(0, 0);
        pvOptions.show();
    }

    @OnClick(R.id.bt_Tip)
    void onTip(){
        String tip = "1. 设置金额不低于10元，最高不超过1万元。 \n" +
                "2. 如完成本次跑步，跑步佣金扣除平台服务费(30%)以及双方保险费用(共4元)后，将剩余金额转给跑友。";
        TipContentDialog tipContentDialog = new TipContentDialog(getActivity(), "跑步佣金说明", tip, R.style.dialog);
        tipContentDialog.dialogShow();
        // Confirming only closes the dialog.
        tipContentDialog.setOnConfirmListener(v1 -> {
            tipContentDialog.dialogDismiss();
        });
    }

    @OnClick(R.id.submit)
    void onShowPay() {
        // Checks run in the order route, arrival time, amount; the first one that fails shows a
        // toast and stops. dateTime is non-empty only after a non-empty slot was picked.
        if (lineText.getText().toString().isEmpty()) {
            toastShow("请选择跑步路线");
            return;
        }
        if (dateTime.getText().toString().isEmpty()) {
            toastShow("请选择到达起点时间");
            return;
        }
        if (edit_money.getText().toString().isEmpty()) {
            toastShow("请设置跑步佣金");
            return;
        }

        double money = Double.parseDouble(edit_money.getText().toString());
        // Bounds are inclusive: 10 and 10000 pass, while 9.99 and 10000.01 are rejected.
        if (money < 10 || money > 10000) {
            toastShow("设置金额不低于10元，最高不超过1万元");
            return;
        }
        // Only a fully valid form reaches the balance request.
        getMoney();
    }


    //获取余额&密码键盘弹窗
    void getMoney() {
        // The loader is closed by showContent in both the success and the error callback.
        loading();
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/user/1/paofuUserWallet/", "detail", "")
                .subscribe(apiData -> {
                    showContent();
                    Log.e("钱包数据", apiData.toString());
                    // Only code 200 opens the dialog; any other code shows the server's message.
                    if (apiData.get("code").getAsInt() == 200) {
                        String unBlockMoney;
                        // A JSON null data member prints as "null", and then the balance shown
                        // defaults to "0.00".
                        if (!apiData.get("data").toString().equals("null")) {
                            unBlockMoney = DoubleUtils.to2Double(apiData.getAsJsonObject("data").get("unBlockMoney").getAsDouble());
                        } else {
                            unBlockMoney = "0.00";
                        }
                        //弹出密码键盘
                        YuePaoPayPwdDialog payPwdDialog = new YuePaoPayPwdDialog(getActivity(), R.style.dialog, DoubleUtils.to2Double(Double.parseDouble(edit_money.getText().toString())), unBlockMoney,"约跑-跑步佣金",new YuePaoPayPwdDialog.Call() {
                            @Override
                            public void getPwd(String pwd) {
                                // The typed password is MD5-hashed here, so submit receives only
                                // the hash.
                                submit(Md5Algorithm.getInstance().getMD5Str(pwd));
                            }
                        });
                        payPwdDialog.dialogShow();
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, (t) -> {
                    showContent();
                    // On failure, the connectivity state picks between the no-network message and
                    // the general error message.
                    if (!NetworkUtils.isConnected()) {
                        toastShow(Utils.getContext().getString(R.string.un_network));
                    } else {
                        toastShow(Utils.getContext().getString(R.string.network_error));
                    }
                }));
    }

    void submit(String password) {
        // Any exception thrown while computing endTime or building the parameters, such as
        // Long.parseLong on a null or non-numeric userId, lands in the catch below, and no request
        // is sent.
        try {
            loading2();
            // endTime is derived by DateUtils.dateToStamp from startTime and the whole-number part
            // of distance.
            endTime = DateUtils.dateToStamp(startTime, (int) distance);
            // Sends type 2 and the amount, parsed again from edit_money, along with the route,
            // both times, the truncated distance and the hashed password.
            mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/runtravel/1/paofuRunTravel/", "add", ParamValue.getpaofuRunTravel2(2, Long.parseLong(userId), startTime, endTime, startAddressName, startLatitude, startLongitude, endAddressName, endLatitude, endLongitude, Double.parseDouble(edit_money.getText().toString()), (int) distance, password))
                    .subscribe(apiData -> {
                        showContent();
                        Log.e("提交数据", apiData.toString());
                        if (apiData.get("code").getAsInt() == 200) {
                            toastShow("发起邀请成功");
                            // A successful invitation closes this screen; any other code leaves it
                            // open and shows the server message.
                            finish();
                        } else {
                            toastShow(apiData.get("message").getAsString());
                        }
                    }, (t) -> {
                        showContent();
                        if (!NetworkUtils.isConnected()) {
                            toastShow(Utils.getContext().getString(R.string.un_network));
                        } else {
                            toastShow(Utils.getContext().getString(R.string.network_error));
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the route request is used. A null data Intent throws at the
        // first read and is caught, so the fields stay unchanged.
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            try {
                startAddressName = data.getStringExtra("startAddressName");
                endAddressName = data.getStringExtra("endAddressName");
                // Missing coordinates or distance default to 0.
                startLatitude = data.getDoubleExtra("startLatitude", 0);
                startLongitude = data.getDoubleExtra("startLongitude", 0);
                endLatitude = data.getDoubleExtra("endLatitude", 0);
                endLongitude = data.getDoubleExtra("endLongitude", 0);
                distance = data.getDoubleExtra("distance", 0);

                lineText.setText(startAddressName + "--至--" + endAddressName);
                // The cast applies before the division, so h and m are whole numbers. A distance
                // of 5400 gives 5.4 for the km part, h = 1 and m = 30; a distance of 1800 gives h
                // = 0, so only the minutes are shown.
                int h = (int) distance / 3600;
                int m = (int) (distance / 60) % 60;
                if(h> 0) {
                    timeTip.setText("全程大约"+ DoubleUtils.to2Double((distance / 1000))+"公里，跑步预计"+h+"小时"+m+"分钟");
                }else{
                    timeTip.setText("全程大约"+ DoubleUtils.to2Double((distance / 1000))+"公里，跑步预计"+m+"分钟");
                }
                Log.e("距离","******"+distance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //显示加载
    public void loading() {
        // The local class name passed here is the same one showContent passes to closeLoading.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void loading2() {
        // Works like loading but shows a submitting caption.
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    //关闭加载
    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        // Every message in this screen goes through this long toast.
        ToastTool.showLongToast(msg);
    }
}
