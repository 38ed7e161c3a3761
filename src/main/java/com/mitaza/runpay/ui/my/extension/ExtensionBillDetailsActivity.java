/*
 * Shows one month's promotion income records as a paged list, loading more pages as the user
 * scrolls. initData wires the back button, the list adapter and a bottom-of-scroll listener, then
 * labels and queries the current month. The month picker and the empty view reset the shared page
 * counter `current` to 1 and reload, while the scroll listener asks for the next page.
 * initBillData posts `selectDate` and `current` and clears the adapter on page 1. It advances
 * `current` only after a non-empty page and otherwise shows an empty, error or no-more-data state.
 */
package com.mitaza.runpay.ui.my.extension;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.BillDetailsData;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.my.extension.adapter.ExtensionBillDetailsListAdapter;
import com.mitaza.runpay.utils.general.DateTransform;
import com.mitaza.runpay.utils.general.DateUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.listener.PicerListener;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Route(path = "/my/extensionExtensionBillDetailsActivity")
public class ExtensionBillDetailsActivity extends BaseActivity {

    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.itemRecyclerView)
    RecyclerView itemRecyclerView;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.dateTime)
    TextView dateTime;

    /**
     * Page number sent with each request. It starts at 1 and is advanced only after a page with
     * records arrives. It is reset to 1 when a new month is picked or the empty view is tapped.
     */
    private int current = 1;
    /**
     * List handed to the adapter when it is built; later pages reach the adapter through setData,
     * not through this field.
     */
    private List<BillDetailsData> billDetailsData = new ArrayList<>();
    private ExtensionBillDetailsListAdapter billDetailsListAdater;
    /**
     * Date string for the chosen month, built by DateTransform; it stays empty until initData
     * fills it in before the first request.
     */
    private String selectDate = "";

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.extension_bill_details_view;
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

        billDetailsListAdater = new ExtensionBillDetailsListAdapter(getActivity(), billDetailsData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        itemRecyclerView.setLayoutManager(linearLayoutManager);
        itemRecyclerView.setAdapter(billDetailsListAdater);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View contentView = scrollView.getChildAt(0);
                // The content is scrolled to its end when scrollY plus the viewport height equals
                // the measured height of the content child. For example, content 2000, viewport
                // 800 and scrollY 1200 give 2000, which loads the next page.
                int scroll_Y = scrollView.getScrollY() + v.getHeight();
                if (contentView.getMeasuredHeight() == scroll_Y) {
                    Log.e("是否滑动到底部？", "***********");
                    initBillData();
                }
            }
        });
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1–12 for the label and the request date.
        int month = calendar.get(Calendar.MONTH) + 1;
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        //更新控件文案
        dateTime.setText(year + "年" + month + "月");
        // Uses the day DateTransform.getMonthDay returns for this year and month, plus the current
        // hour and minute.
        selectDate = DateTransform.DateToString(year, month, DateTransform.getMonthDay(year, month), hour, minute);

        initBillData();
    }

    /***
     * 选择日期
     */
    @OnClick(R.id.selectDateTime)
    void onSelectDateTime() {
        // `years` feeds the first picker column and `months` holds one sub-list per year for the
        // second. So options1 indexes `years`, and option2 indexes `months.get(options1)`.
        List<String> years = DateUtils.getYears2();
        List<List<String>> months = DateUtils.getMonths();
        PicerListener picerListener = new PicerListener("请选择月份");
        OptionsPickerView pickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                dateTime.setText(years.get(options1) + months.get(options1).get(option2));
                Log.e("选择", years.get(options1) + months.get(options1).get(option2));
                // Labels carry a 年 or 月 suffix that is stripped before parsing; for example, "5月"
                // becomes 5.
                int year = Integer.parseInt(years.get(options1).replace("年", ""));
                int month = Integer.parseInt(months.get(options1).get(option2).replace("月", ""));
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                selectDate = DateTransform.DateToString(year, month, DateTransform.getMonthDay(year, month), hour, minute);
                // A new month starts again at page 1, so its first response replaces the old rows
                // instead of adding to them.
                current = 1;
                initBillData();
            }
        }).setLayoutRes(R.layout.pickerview_custom_option, picerListener)//自定义布局
                .setLineSpacingMultiplier(2.5f).setContentTextSize(15).setTextColorCenter(getResources().getColor(R.color.color_FF6010)).setTitleSize(15).build();
        picerListener.setOptionsPickerView(pickerView);//设置自定义布局的按钮监听
        pickerView.setPicker(years, months);
        //获取当前月份
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        //设置默认选择的值
        pickerView.setSelectOptions(years.size() - 1, month);
        pickerView.show();
    }

    @OnClick(R.id.empty)
    void onRefresh() {
        // Reached only while the empty view is enabled. It is disabled when page 1 simply had no
        // records and enabled after an error, so taps retry only failed loads.
        current = 1;
        initBillData();
    }

    /***
     * 查询明细收益列表
     */
    void initBillData() {
        // Shows a loading dialog keyed by the class name; showContent closes it under the same key
        // at the start of both callbacks.
        loading();
        // Posts the selected month and page number; the subscription is added to mRxManage.
        mRxManage.add(mNetWorkDP.post("https://app-server.example/api/v2/user/1/paofuShare/", "selectShareIncomePageListByMonth", ParamValue.getBillData(selectDate, current)).subscribe(apiData -> {
            showContent();
            // Calls close() on the adapter only while loading the first page, before any new
            // records are set.
            if (current == 1) {
                billDetailsListAdater.close();
            }
            Log.e("明细收益数据", apiData.toString());
            // Code 200 means success. Any other code shows the server's message in an enabled
            // empty view, so a tap retries.
            int code = apiData.get("code").getAsInt();
            if (code == 200) {
                JsonObject data = apiData.getAsJsonObject("data");
                JsonElement records = data.getAsJsonArray("records");
                // Parses the `records` array into a local list that shadows the field of the same
                // name.
                List<BillDetailsData> billDetailsData = new Gson().fromJson(records.toString(), new TypeToken<List<BillDetailsData>>() {
                }.getType());
                //记录数
                if ((billDetailsData.size() > 0)) {
                    // The page number advances only after records arrive. An empty later page
                    // leaves it unchanged, so the next bottom scroll asks for the same page again.
                    current++;
                    billDetailsListAdater.setData(billDetailsData);
                    empty.setVisibility(View.GONE);
                } else if (current == 1) {
                    // An empty first page shows the no-income state with the refresh hint hidden
                    // and taps disabled.
                    empty.setVisibility(View.VISIBLE);
                    empty.setEnabled(false);
                    empty_icon.setImageResource(R.mipmap.icon_empty_order);
                    tv_empty.setText("暂无推广收益");
                    tv_empty_refresh.setVisibility(View.GONE);
                } else if (current > 1) {
                    toastShow("没有更多数据了");
                }
            } else {
                empty.setVisibility(View.VISIBLE);
                empty.setEnabled(true);
                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                tv_empty.setText(apiData.get("message").getAsString());
            }
        }, t -> {
            // On a failed request, the empty view is shown enabled with its refresh hint. Its icon
            // and text depend on whether NetworkUtils reports a connection.
            showContent();
            if (current == 1) {
                billDetailsListAdater.close();
            }
            empty.setVisibility(View.VISIBLE);
            empty.setEnabled(true);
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

    /**
     * loading and showContent use getLocalClassName as the shared key, so each close matches the
     * dialog opened here.
     */
    public void loading() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载中");
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
