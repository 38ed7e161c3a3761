/*
 * Lets the user edit a published running route. It reads the existing order as JSON from the
 * "data" extra and shows its route, start time, distance and estimated duration. The user can then
 * pick a new route on a routed screen (result code 2001), a new arrival time from a two-level
 * picker, and a commission amount. Submitting checks these, fetches the wallet's unblocked
 * balance, opens a payment-password dialog, and posts the changed route with the MD5 of that
 * password. The route, coordinate, distance, start time and PayMoney fields are shared: initData,
 * the picker and onActivityResult write them, and onLine and submit read them, so submit sends
 * whatever those steps stored last.
 */
package com.mitaza.runpay.ui.yuepao.order;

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
import com.google.gson.Gson;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.YuePaoPayPwdDialog;
import com.mitaza.runpay.ui.yuepao.data.DetailsData;
import com.mitaza.runpay.utils.general.DateUtils;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.listener.PicerListener;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * Registered under this path, so other screens open it through ARouter and pass the order JSON as
 * the "data" extra.
 */
@Route(path = "/yuepao/ChangeLineActivity")
public class ChangeLineActivity extends BaseActivity {
    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.edit_money)
    EditText edit_money;
    @BindView(R.id.dateTime)
    TextView dateTime;
    @BindView(R.id.lineText)
    TextView lineText;
    @BindView(R.id.timeTip)
    TextView timeTip;

    /**
     * initData seeds startTime from the order, and the picker replaces it as "date HH:mm:00".
     * submit recomputes endTime from startTime and distance.
     */
    private String startTime = "";
    private String endTime = "";
    private String startAddressName = "";
    private String endAddressName = "";
    /**
     * These stay 0 until the order or the route screen supplies them. onLine forwards them so the
     * route screen starts from the current route.
     */
    private double startLatitude = 0;
    private double startLongitude = 0;
    private double endLatitude = 0;
    private double endLongitude = 0;
    /**
     * initData parses this from an integer string, but onActivityResult overwrites it with a
     * double. It is divided by 1000 for the kilometre text and by 3600 and 60 for the duration
     * text.
     */
    private double distance = 0;
    /**
     * submit parses this with Long.parseLong, so an empty id throws there and ends in the "提交失败"
     * toast.
     */
    private String id = "";
    private String data = "";


    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.change_line_view;
    }

    @Override
    protected void initData() {

        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");//根据路径得到Typeface
        money.setTypeface(typeface);

        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        // Normalises the amount as it is typed and mirrors it into the money label as "¥ x.xx".
        edit_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input resets the label and returns early, skipping the substring and parse
                // steps below that would fail on an empty string.
                if (TextUtils.isEmpty(s.toString())) {
                    money.setText("¥ 0.00");
                    return;
                }
                if (s.toString().contains(".")) {
                    // Keeps at most two decimals. For "12.345" the dot is at index 2 and 6-1-2 = 3
                    // > 2, so the text becomes "12.34". The setText call re-enters this listener
                    // with the trimmed value, and the caret is moved to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        edit_money.setText(s);
                        edit_money.setSelection(s.length());
                    }
                }

                // A leading zero followed by anything but a dot, such as "05", is cut back to "0",
                // so no leading zeros remain.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edit_money.setText(s.subSequence(0, 1));
                        edit_money.setSelection(1);
                        return;
                    }else {
                        //金额为0.00时改为最小值0.01
                        if (s.toString().length() == 4) {
                            // Only four-character values such as "0.00" reach this check, so the
                            // intermediate "0.0" can still be typed.
                            if (Double.valueOf(s.toString()) < 0.01) {
                                edit_money.setText("0.01");
                                edit_money.setSelection(edit_money.getText().toString().trim().length());
                            }
                        }
                    }
                }

                // Reads the field rather than s, so the label reflects any rewrite made above. A
                // lone "." would make parseDouble fail, so it is shown as zero.
                if (edit_money.getText().toString().isEmpty() || edit_money.getText().toString().equals(".")) {
                    money.setText("¥ 0.00");
                } else {
                    money.setText("¥ " + DoubleUtils.to2Double(Double.parseDouble(edit_money.getText().toString())));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        data = getIntent().getStringExtra("data");

        // Without a data extra the route fields keep their empty defaults and lineText stays
        // empty, so onShowPay rejects the submit.
        if (data != null && !data.equals("")) {
            DetailsData detailsData = new Gson().fromJson(data.toString(), DetailsData.class);
            startTime = detailsData.getStartTime();
            endTime = detailsData.getEndTime();
            dateTime.setText(startTime);

            startAddressName = detailsData.getOrigin();
            endAddressName = detailsData.getDestination();
            // The order JSON must carry numeric coordinates. A null or non-numeric value makes
            // parseDouble throw here, and nothing in this method catches it.
            startLatitude = Double.parseDouble(detailsData.getOriginLatitude());
            startLongitude = Double.parseDouble(detailsData.getOriginLongitude());
            endLatitude = Double.parseDouble(detailsData.getDestinationLatitude());
            endLongitude = Double.parseDouble(detailsData.getDestinationLongitude());

            // The run distance must be an integer string, because Integer.parseInt rejects values
            // such as "1500.5".
            distance = Integer.parseInt(detailsData.getRunDistance());
            id = detailsData.getId();

            lineText.setText(startAddressName + "--至--" + endAddressName);

            // Example: for distance 4000, h = 1 and m = (4000/60) % 60 = 66 % 60 = 6. The
            // kilometre value passed to to2Double is 4000/1000 = 4.0.
            int h = (int) distance / 3600;
            int m = (int) (distance / 60) % 60;
            if (h > 0) {
                timeTip.setText("全程大约" + DoubleUtils.to2Double(distance / 1000) + "公里，跑步预计" + h + "小时" + m + "分钟");
            } else {
                timeTip.setText("全程大约" + DoubleUtils.to2Double(distance / 1000) + "公里，跑步预计" + m + "分钟");
            }
        }
    }


    @OnClick(R.id.bt_Line)
    void onLine() {
        // Opens the route screen in type 2, seeded with the current route. Its reply comes back to
        // onActivityResult under request code 2001.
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
    void selectTime() {
        PicerListener picerListener = new PicerListener("请选择到达起点时间");

        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> {
            // options1 picks a day from the seven-day lists and option2 a time slot within that
            // day. An empty slot clears the date label, so onShowPay will reject the submit.
            String T1 = DateUtils.getAllTime().get(options1).get(option2);
            if (!T1.isEmpty()) {
                //返回的分别是三个级别的选中位置
                startTime = DateUtils.get7date().get(options1) + " " + T1 + ":00";
                Log.e("选择", startTime);
                week = DateUtils.get7week2().get(options1);
                time = DateUtils.getAllTime().get(options1).get(option2);
                String date = week + " " + time;
                dateTime.setText(date);
            } else {
                dateTime.setText("");
            }

        }).setLayoutRes(R.layout.yuepao_time_select_view, picerListener)
                .setLineSpacingMultiplier(2.5f)
                .setContentTextSize(15)
                .setTextColorCenter(getResources().getColor(R.color.color_FF6010))//设置选中项的颜色
                .setTitleSize(15)
                .build();
        // The listener is given the picker only after build(), because the view does not exist
        // before then.
        picerListener.setOptionsPickerView(pvOptions);
        // The first level lists the weekdays and the second the slots for each day. The selection
        // starts at the first slot of the first day.
        pvOptions.setPicker(DateUtils.get7week2(), DateUtils.getAllTime());
        pvOptions.setSelectOptions(0, 0);
        pvOptions.show();
    }

    /**
     * Last picked weekday and slot. They are used only to build the date label.
     */
    String week = "";
    String time = "";


    @OnClick(R.id.submit)
    void onShowPay() {
        // Checks run in order: route label, date label, then amount. The first failure shows a
        // toast and stops.
        if (lineText.getText().toString().isEmpty()) {
            toastShow("请选择跑步路线");
            return;
        }
        if (dateTime.getText().toString().isEmpty()) {
            toastShow("请选择到达起点时间");
            return;
        }
        // An empty or lone-dot amount counts as 0, which passes the 0–10000 range check.
        if (edit_money.getText().toString().isEmpty() || edit_money.getText().toString().equals(".")) {
            PayMoney = 0;
        } else {
            PayMoney = Double.parseDouble(edit_money.getText().toString());
        }
        if (PayMoney < 0 || PayMoney > 10000) {
            toastShow("设置金额不低于0元，最高不超过1万元");
            return;
        }
        getMoney();
    }

    /**
     * Set in onShowPay and read later by the dialog in getMoney and by submit, so it holds the
     * amount checked at the last tap.
     */
    private double PayMoney = 0;

    void getMoney() {
        // The loading dialog is keyed by class name, and showContent closes it on both the success
        // and the error path.
        loading();
        mRxManage.add(this.mNetWorkDP.post("https://operate.example/api/v2/user/1/paofuUserWallet/", "detail", "")
                .subscribe(it -> {
                    showContent();
                    Log.e("钱包数据", it.toString());
                    if (it.get("code").getAsInt() == 200) {
                        String money = "0.00";
                        // A JSON null "data" keeps the balance at "0.00" instead of reading
                        // unBlockMoney.
                        if (!it.get("data").toString().equals("null")) {
                            money = DoubleUtils.to2Double(it.getAsJsonObject("data").get("unBlockMoney").getAsDouble());
                        }
                        new YuePaoPayPwdDialog(getActivity(), R.style.dialog, DoubleUtils.to2Double(PayMoney), money, "约跑-跑步佣金", new YuePaoPayPwdDialog.Call() {
                            @Override
                            public void getPwd(String pwd) {
                                // submit receives the MD5 digest of the password, not the raw
                                // text.
                                submit(Md5Algorithm.getInstance().getMD5Str(pwd));
                            }
                        }).dialogShow();
                    } else {
                        toastShow(it.get("message").getAsString());
                    }
                }, throwable -> {
                    showContent();
                    // Connectivity is checked when the error arrives, to choose between the
                    // offline message and the generic network message.
                    if (!NetworkUtils.isConnected()) {
                        toastShow(Utils.getContext().getString(R.string.un_network));
                    } else {
                        toastShow(Utils.getContext().getString(R.string.network_error));
                    }
                }));
    }

    void submit(String pwd) {
        try {
            loading2();
            // Any exception from dateToStamp or from Long.parseLong(id) reaches the catch below,
            // which closes the loading dialog and shows a toast.
            endTime = DateUtils.dateToStamp(startTime, (int) distance);

            mRxManage.add(this.mNetWorkDP.post("https://operate.example/api/v2/runtravel/1/paofuNearSport/", "modifyPublishRoute",
                    ParamValue.getpaofuRunTravel3(Long.parseLong(id), startTime, endTime, startAddressName,
                            startLatitude, startLongitude, endAddressName, endLatitude, endLongitude,
                            PayMoney, (int) distance, pwd)).subscribe(it -> {
                showContent();
                Log.e("提交数据", it.toString());
                if (it.get("code").getAsInt() == 200) {
                    toastShow("修改路线成功");
                    finish();
                } else {
                    toastShow(it.get("message").getAsString());
                }
            }, throwable -> {
                showContent();
                if (!NetworkUtils.isConnected()) {
                    toastShow(Utils.getContext().getString(R.string.un_network));
                } else {
                    toastShow(Utils.getContext().getString(R.string.network_error));
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            showContent();
            toastShow("提交失败");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 2001 updates the route. Any other result leaves every
        // field unchanged.
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            try {
                // A null reply intent throws on this first read, and the catch leaves all fields
                // unchanged.
                startAddressName = data.getStringExtra("startAddressName");
                endAddressName = data.getStringExtra("endAddressName");
                startLatitude = data.getDoubleExtra("startLatitude", 0);
                startLongitude = data.getDoubleExtra("startLongitude", 0);
                endLatitude = data.getDoubleExtra("endLatitude", 0);
                endLongitude = data.getDoubleExtra("endLongitude", 0);
                // distance arrives here as a double and defaults to 0, which gives "0分钟" and 0.0
                // km.
                distance = data.getDoubleExtra("distance", 0);

                lineText.setText(startAddressName + "--至--" + endAddressName);

                int h = (int) distance / 3600;
                int m = (int) (distance / 60) % 60;
                if (h > 0) {
                    timeTip.setText("全程大约" + DoubleUtils.to2Double(distance / 1000) + "公里，跑步预计" + h + "小时" + m + "分钟");
                } else {
                    timeTip.setText("全程大约" + DoubleUtils.to2Double(distance / 1000) + "公里，跑步预计" + m + "分钟");
                }
                Log.e("距离", "******" + distance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * showContent closes the dialog by the same class-name key used here and in loading2.
     */
    public void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
