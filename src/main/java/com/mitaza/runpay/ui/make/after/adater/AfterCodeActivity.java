/*
 * Lets the user attach a return shipment's courier tracking number to an after-sale order. The
 * order id comes from the launching intent in initData. Tapping the selection row fetches the
 * courier company list from the server and shows it in a picker, and the chosen item fills both
 * the visible label and the logisticsSn code. Submit checks that a tracking number was typed and a
 * company was picked, then posts both with the order id and closes the screen once the server
 * answers with code 200. Each request opens a blocking loading indicator, and both the response
 * and error callbacks close it first.
 */
package com.mitaza.runpay.ui.make.after.adater;

import android.app.Activity;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.JsonArray;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.listener.PicerListener;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this path so other screens can open it through ARouter; the afterSaleOrderId
 * extra is read from the launching intent.
 */
@Route(path = "/make/AfterCodeActivity")
public class AfterCodeActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView bt_back;

    @BindView(R.id.editCode)
    EditText editCode;

    @BindView(R.id.selectContentTip)
    TextView selectContentTip;

    /**
     * Sent with every tracking-number submission; overwritten with the intent extra in initData.
     */
    private String afterSaleOrderId = "";
    /**
     * Courier company code chosen in the picker; it stays empty until the user confirms an item,
     * and submit refuses to send while it is empty.
     */
    private String logisticsSn = "";

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.after_code_view;
    }

    @Override
    protected void initData() {
        afterSaleOrderId = getIntent().getStringExtra("afterSaleOrderId");
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @OnClick(R.id.onSubmit)
    void submit() {

        // The tracking number is checked before the company, so with both missing the user only
        // sees the tracking-number prompt.
        if (editCode.getText().toString().isEmpty()) {
            toastShow("请填写快递单号");
            return;
        }

        if (logisticsSn.equals("")) {
            toastShow("请选择快递公司");
            return;
        }

        setLogisticCode(editCode.getText().toString(), logisticsSn);
    }

    @OnClick(R.id.selectLayout)
    void onSelect() {
        getLogisticSn();
    }

    void getLogisticSn() {

        // Opened before the request; showContent in both callbacks closes it under the same
        // class-name key.
        loading2();

        mRxManage.add(mNetWorkDP.getOther2("https://shop-api.example/api/v2/earninggoods/1/",
                "getLogisticCompanyList"
                , ParamValue.getEmpty()).subscribe(apiData -> {
            showContent();
            Log.e("获取快递公司列表数据", apiData.toString());
            // Only code 200 counts as success; any other code shows the server's message text.
            if (apiData.get("code").getAsInt() == 200) {
                showLogisticSn(apiData.getAsJsonArray("data"));
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            // Failures are split by connectivity: offline gets the no-network string, otherwise a
            // generic network error string.
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    private void showLogisticSn(JsonArray data) {

        // Names are copied in server order, so the picker index maps straight back to the same
        // element of data.
        List<String> listData = new ArrayList<String>();

        for (int i = 0; i < data.size(); i++) {
            listData.add(data.get(i).getAsJsonObject().get("logisticsName").getAsString());
        }

        PicerListener picerListener = new PicerListener("请选择快递公司");

        // On confirm, options1 is the chosen row: picking the third name reads data.get(2) for
        // both the label text and the logisticsSn code.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> {
            String item = data.get(options1).getAsJsonObject().get("logisticsName").getAsString();

            selectContentTip.setText(item);

            logisticsSn = data.get(options1).getAsJsonObject().get("logisticsSn").getAsString();

            Log.e("选择", data.get(options1).getAsJsonObject().get("logisticsName").getAsString());
        })
                .setLayoutRes(R.layout.pickerview_custom_option, picerListener)
                .setLineSpacingMultiplier(2.5f)
                .setContentTextSize(15)
                .setTextColorCenter(getResources().getColor(R.color.color_FF6010))
                .setTitleSize(15)
                .build();

        // The custom layout listener needs the built picker, so it can only be attached after
        // build().
        picerListener.setOptionsPickerView(pvOptions);

        pvOptions.setPicker(listData);

        pvOptions.show();

    }

    void setLogisticCode(String logisticCode, String logisticSn) {

        loading2();

        // Posts the order id from the intent together with the typed number and the picked company
        // code.
        mRxManage.add(mNetWorkDP.postOther2("https://shop-api.example/api/v2/earninggoods/1/",
                "addReturnedGoodsLogisticCode"
                , ParamValue.getLogisticCode(afterSaleOrderId, logisticCode, logisticSn)).subscribe(apiData -> {
            showContent();
            Log.e("快递单号数据", apiData.toString());
            if (apiData.get("code").getAsInt() == 200) {
                toastShow("填写单号成功");
                // The screen is closed only on success; on a server error the user stays here and
                // can retry.
                finish();
            } else {
                toastShow(apiData.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            if (!NetworkUtils.isConnected()) {
                toastShow(Utils.getContext().getString(R.string.un_network));
            } else {
                toastShow(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }


    public void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void loading2() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }

    /**
     * Closes the indicator opened by loading or loading2, matched by the same local class name
     * key.
     */
    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

}
