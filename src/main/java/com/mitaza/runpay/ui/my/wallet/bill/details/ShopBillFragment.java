/*
 * Lists the user's merchant-consumption bills month by month, with a spending total for each
 * month. initBillTotalDate fetches one page of records for selectType and selectDate, appends them
 * to billDataList and advances current. checkDate reduces the loaded records to distinct
 * year-month keys, and initBillTotalMoney then requests a total for each key in turn, collecting
 * the replies in jsonArray. When that chain ends, the rows are rebuilt and handed to the adapter.
 * Scrolling updates the date and spending header from the top row and loads the next page at the
 * bottom. Picking a month or confirming the type dialog restarts from page 1.
 */
package com.mitaza.runpay.ui.my.wallet.bill.details;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.BillData;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseFragment;
import com.mitaza.runpay.ui.dialog.BillTypeDialog;
import com.mitaza.runpay.ui.my.wallet.adapter.BillRecyclerAdapter;
import com.mitaza.runpay.utils.general.DateTransform;
import com.mitaza.runpay.utils.general.DateUtils;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.listener.PicerListener;
import com.mitaza.runpay.widget.custom.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopBillFragment extends BaseFragment {

    @BindView(R.id.money)
    TextView money;//消费
    @BindView(R.id.item_recycler)
    RecyclerView item_recycler;

    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;

    private BillRecyclerAdapter billRecyclerAdapter;
    @BindView(R.id.dateTime)
    TextView dateTime;
    @BindView(R.id.typeTip)
    TextView typeTip;

    /**
     * billDataList collects every fetched record across pages. billListData is the adapter's own
     * list (header rows included), so it matches adapter positions.
     */
    private List<BillData> billDataList = new ArrayList<>();
    private List<BillData> billListData = new ArrayList<>();
    /**
     * True from a page request until its totals chain ends.
     */
    private boolean pageLoading = false;

    /**
     * Sent with every list and totals request; initData sets it to 3 and nothing else here
     * reassigns it.
     */
    private int selectType = 0;//筛选类型
    /**
     * End-of-month timestamp for the chosen month, built by DateTransform and sent as the page
     * query's date.
     */
    private String selectDate = "";//选择时间

    @BindView(R.id.typeLayout)
    LinearLayout typeLayout;

    /**
     * The first load skips the loading overlay; each later page request shows it.
     */
    private boolean isFirst = true;
    /**
     * Index into the month-key list of the next total to request; reset to 0 before each chain.
     */
    private int loadingIndex = 0;
    /**
     * Holds one object per month (date key, type and both totals) in request order; replaced with
     * a new array before each chain.
     */
    JSONArray jsonArray;
    /**
     * Next page to request. It starts at 1, goes up after each non-empty page and is reset to 1
     * when the month or type is picked again.
     */
    int current = 1;

    @Override
    public int getLayoutId() {
        return R.layout.bill_fragment_view;
    }

    @Override
    public void initData() {

        //初始化当前时间
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Calendar months count from zero, so MONTH 0 becomes the displayed month 1.
        month = month + 1;

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        dateTime.setText(year + "年" + month + "月");

        selectType = 3;
        typeTip.setText("商家消费");

        // Queries the last day of the current month at the current hour and minute.
        selectDate = DateTransform.DateToString(year, month, DateTransform.getMonthDay(year, month), hour, minute);
        initRightRecycler();

        initBillTotalDate();

        // The type filter and the refresh hint are hidden because this screen keeps a fixed type.
        typeLayout.setVisibility(View.GONE);
        tv_empty_refresh.setVisibility(View.GONE);
    }

    public void initRightRecycler() {
        //数据聚合
        billRecyclerAdapter = new BillRecyclerAdapter(getActivity(), 3, billListData, (type, item) -> {
            Log.e("点击", item.getDate());
            if (type == 1) {
                onSelectDateTime2();
            } else if (type == 2) {
                onSelectType(selectType);
            }
        });
        item_recycler.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        item_recycler.setAdapter(billRecyclerAdapter);
        item_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = linearManager.findFirstVisibleItemPosition();//滚动的时候顶部显示item是position
                // The range check skips the -1 returned when no item is visible, and any position
                // outside the current row list.
                if (position >= 0 && position < billListData.size()) {
                    dateTime.setText(billListData.get(position).getDate());//设置日期

                    String outCome = billListData.get(position).getOutCome();
                    // A null or the literal string "null" marks a missing total. Any other value is
                    // parsed as a double.
                    if (outCome != null && !outCome.equals("null")) {
                        money.setText("消费    ¥" + DoubleUtils.to2Double(Double.parseDouble(outCome)));
                    }
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //当前屏幕显示的最后的item的position
                int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                //当前RecyclerView的所有子项个数
                int itemCount = layoutManager.getItemCount();
                //判断Recyclerview是否滑动到底部
                if (lastPosition == (itemCount - 1)) {
                    // Another page loads only when more than 14 records are held, so a first page
                    // of 14 or fewer never pages. It also waits until no chain is in flight, so
                    // repeated scroll events during one load do not stack requests.
                    if (billDataList.size() > 14 && !pageLoading) {
                        Log.e("滚动", "滑动到底部");
                        //滑动到底部
                        initBillTotalDate();
                    }
                }
            }
        });
    }

    @OnClick(R.id.dateLayout)
    void onDateTime() {
        onSelectDateTime2();
    }

    @OnClick(R.id.typeLayout)
    void onSelectType() {
        onSelectType(selectType);
    }

    /**
     * 选择日期期间控件
     */
    private void onSelectDateTime2() {

        // The two lists run in parallel: months.get(i) holds the month labels for years.get(i),
        // and the picker's first two option indexes select into them.
        List<String> years = DateUtils.getYears2();
        List<List<String>> months = DateUtils.getMonths();

        PicerListener picerListener = new PicerListener("请选择月份");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> {

            dateTime.setText(years.get(options1) + months.get(options1).get(option2));
            // Labels carry the 年 and 月 suffixes, which are removed before parsing, e.g. "5月"
            // becomes 5.
            int year = Integer.parseInt(years.get(options1).replace("年", ""));
            int month = Integer.parseInt(months.get(options1).get(option2).replace("月", ""));
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            selectDate = DateTransform.DateToString(year, month, DateTransform.getMonthDay(year, month), hour, minute);
            Log.e("选择", selectDate);
            // Going back to page 1 makes the next page reply replace billDataList instead of
            // adding to it.
            current = 1;
            initBillTotalDate();
        })
                .setLayoutRes(R.layout.pickerview_custom_option, picerListener)
                .setLineSpacingMultiplier(2.5f)
                .setContentTextSize(16)
                .setTitleSize(18)
                .setTextColorCenter(getResources().getColor(R.color.color_FF6010))
                .build();
        picerListener.setOptionsPickerView(pvOptions);

        pvOptions.setPicker(years, months);
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        // Selects the last year entry and the current zero-based month index.
        pvOptions.setSelectOptions(years.size() - 1, month);
        pvOptions.show();
    }

    /**
     * 账单筛选类型
     *
     * @param type
     */
    private void onSelectType(int type) {

        BillTypeDialog billTypeDialog = new BillTypeDialog(getActivity(), type, R.style.dialog, new BillTypeDialog.Call() {
            @Override
            public void action(int type) {

                // Reloads from page 1 using selectType as it stands.
                current = 1;
                initBillTotalDate();
            }
        });
        billTypeDialog.dialogShow();
    }

    /**
     * Requests the month totals one at a time. Each success stores a result, increments
     * loadingIndex and calls this method again with the same list, so the requests run strictly in
     * order and jsonArray keeps the order of listDates. A non-200 reply or an error ends the chain
     * through showContent without rebuilding the rows.
     */
    void initBillTotalMoney(List<String> listDates) {

        if (loadingIndex < listDates.size()) {
            mRxManage.add(
                    mNetWorkDP.post("https://api.service.example/api/v2/user/1/userBill/", "getBillTotalByParam",
                            ParamValue.getBillTotal(1, selectType, listDates.get(loadingIndex) + "-" + DateUtils.getDay(listDates.get(loadingIndex)) + " 23:59:00"))
                            .subscribe(apiData -> {
                                Log.e("余额账单金额数据", apiData.toString());
                                if (apiData.get("code").getAsInt() == 200) {
                                    try {
                                        JsonObject data = apiData.getAsJsonObject("data");

                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("date", listDates.get(loadingIndex));
                                        jsonObject.put("type", selectType);
                                        jsonObject.put("moneyTotalOne", data.get("moneyTotalOne").getAsDouble());
                                        jsonObject.put("moneyTotalTwo", data.get("moneyTotalTwo").getAsDouble());
                                        jsonArray.put(jsonObject);

                                        loadingIndex++;
                                        initBillTotalMoney(listDates);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        pageLoading = false;
                                        showContent();
                                    }
                                } else {
                                    showContent();
                                }
                            }, throwable -> {
                                showContent();
                            }));
        } else {
            // Every key has been handled at this point, so the overlay closes and the adapter rows
            // are rebuilt from jsonArray.
            showContent();
            try {
                List<BillData> listDatas = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    BillData billData = new BillData();

                    String date = jsonArray.getJSONObject(i).getString("date");//设置时间日期
                    // date is a "Y-M" key from checkDate, so yearMonth holds the year and the month.
                    String yearMonth[] = date.split("-");
                    String date1 = yearMonth[0] + "年" + yearMonth[1] + "月";

                    billData.setDate(yearMonth[0] + "年" + yearMonth[1] + "月");

                    int type = jsonArray.getJSONObject(i).getInt("type");
                    billData.setType(type);

                    billData.setTag(11);

                    // Signs are stripped for display (a minus from the spending total, a plus from
                    // the other total) before each is formatted.
                    String moneyTotalOne = jsonArray.getJSONObject(i).getString("moneyTotalOne").replace("-", "");
                    moneyTotalOne = DoubleUtils.to2Double(Double.parseDouble(moneyTotalOne));

                    String moneyTotalTwo = jsonArray.getJSONObject(i).getString("moneyTotalTwo").replace("+", "");
                    moneyTotalTwo = DoubleUtils.to2Double(Double.parseDouble(moneyTotalTwo));

                    billData.setOutCome(moneyTotalOne);
                    billData.setInCome(moneyTotalTwo);

                    // The first month gets no header row; its totals go to the fixed dateTime and
                    // money views below.
                    if (i > 0) {
                        listDatas.add(billData);
                    }

                    // current is already 2 right after page 1, because initBillTotalDate raises it
                    // before starting this chain; so the top views are refreshed only for the
                    // first page.
                    if (i == 0 && current == 2) {
                        dateTime.setText(date1);
                        money.setText("消费    ¥" + moneyTotalOne);
                    }

                    // Copies this month's date label and totals onto each record whose createTime
                    // begins with the same year-month key, then appends them after the header.
                    // Records end up grouped in the order of the month keys.
                    for (int n = 0; n < billDataList.size(); n++) {

                        String[] arrs = billDataList.get(n).getCreateTime().split("-");
                        String time = arrs[0] + "-" + arrs[1];

                        if (date.equals(time)) {

                            billDataList.get(n).setDate(date1);//设置时间日期
                            billDataList.get(n).setType(type);
                            billDataList.get(n).setOutCome(moneyTotalOne);
                            billDataList.get(n).setInCome(moneyTotalTwo);

                            listDatas.add(billDataList.get(n));
                        }
                    }
                }

                //设置右部数据
                billRecyclerAdapter.close();
                // The rebuilt list covers every page loaded so far, not only the newest page.
                billRecyclerAdapter.setData(listDatas);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void initBillTotalDate() {

        if (!isFirst) {
            loading();
        }
        isFirst = false;
        // Set before the request so the scroll listener cannot start a second load; showContent
        // clears it.
        pageLoading = true;
        mRxManage.add(
                mNetWorkDP.post("https://api.service.example/api/v2/user/1/userBill/", "selectPageListByMonth",
                        ParamValue.getBillData(1, selectType, selectDate, current))
                        .subscribe(apiData -> {
                            Log.e("余额账单列表数据", apiData.toString());
                            if (apiData.get("code").getAsInt() == 200) {

                                JsonObject object = apiData.getAsJsonObject("data");
                                JsonArray records = object.getAsJsonArray("records");
                                if (records.size() > 0) {

                                    List<BillData> billData = new Gson().fromJson(records.toString(), new TypeToken<List<BillData>>() {
                                    }.getType());
                                    if (billData.size() > 0) {

                                        // Page 1 replaces earlier records; later pages add to
                                        // them.
                                        if (current == 1) {
                                            billDataList.clear();
                                        }

                                        billDataList.addAll(billData);
                                        current++;

                                        // Resets the chain state, then requests totals for the
                                        // months of all loaded records, not only the new page.
                                        loadingIndex = 0;
                                        jsonArray = new JSONArray();
                                        initBillTotalMoney(checkDate());

                                        empty.setVisibility(View.GONE);
                                    }

                                    Log.e("日期", "" + checkDate());

                                } else {
                                    showContent();
                                    // An empty first page clears the list and shows the empty
                                    // panel with a zero total; an empty later page only reports
                                    // that there is no more data.
                                    if (current == 1) {

                                        item_recycler.removeAllViews();
                                        billDataList.clear();
                                        billRecyclerAdapter.close();
                                        billRecyclerAdapter.notifyDataSetChanged();

                                        money.setText("消费    ¥0.00");
                                        empty.setVisibility(View.VISIBLE);
                                        tv_empty.setText("暂无账单数据");
                                    } else {
                                        if (current > 1) {
                                            toastShow("没有更多数据了");
                                        }
                                    }
                                }

                            } else {
                                showContent();
                                empty.setVisibility(View.VISIBLE);
                                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                tv_empty.setText(apiData.get("message").getAsString());
                            }
                        }, throwable -> {
                            // As in the activity, connectivity is checked at error time to choose
                            // between the offline and network-error messages.
                            showContent();
                            empty.setVisibility(View.VISIBLE);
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
     * 核心日期去重方法
     */
    private List<String> checkDate() {
        List<String> lists = new ArrayList<>();
        if (billDataList.size() > 0) {
            for (int i = 0; i < billDataList.size(); i++) {

                boolean isExit = false;
                String time = "";
                try {
                    String arrs[] = billDataList.get(i).getCreateTime().split("-");
                    time = arrs[0] + "-" + arrs[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }

                for (int n = 0; n < lists.size(); n++) {
                    if (lists.get(n).equals(time)) {
                        isExit = true;
                        break;
                    }
                }

                if (!isExit && !time.isEmpty()) {
                    lists.add(time);
                }
            }
        }
        return lists;
    }

    public void loading() {
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载中");
    }

    /**
     * Clearing pageLoading here means each path that ends a page load through this method turns
     * scroll paging back on.
     */
    public void showContent() {
        pageLoading = false;
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
