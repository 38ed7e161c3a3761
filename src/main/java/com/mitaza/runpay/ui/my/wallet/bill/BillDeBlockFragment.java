/*
 * Shows a bill list grouped by month, with a type filter and a month picker. initBillTotalDate
 * posts one page request for selectType, selectDate and the page number current, and adds the
 * records to billDataList. checkDate then lists each distinct yyyy-MM of those records, and
 * initBillTotalMoney fetches the totals for those months one request at a time into jsonArray.
 * Once every month is fetched, it builds month rows plus records for the adapter. The scroll
 * listener keeps the header date and totals in step with the first visible item and asks for the
 * next page at the bottom; picking a month or a type resets current to 1 and isFinish before
 * reloading.
 */
package com.mitaza.runpay.ui.my.wallet.bill;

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

public class BillDeBlockFragment extends BaseFragment {
    private BillRecyclerAdapter billRecyclerAdapter;
    @BindView(R.id.dateTime)
    TextView dateTime;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.item_recycler)
    RecyclerView item_recycler;
    /**
     * Totals gathered by initBillTotalMoney, one object per month holding the date, type and both
     * money totals; a new array replaces it before every totals chain.
     */
    JSONArray jsonArray;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.typeLayout)
    LinearLayout typeLayout;
    @BindView(R.id.typeTip)
    TextView typeTip;
    /**
     * Every record loaded so far for the current month and type; it is cleared when page 1 arrives
     * and added to on later pages.
     */
    private List<BillData> billDataList = new ArrayList();
    /**
     * List handed to the adapter at construction; the scroll listener reads it by adapter
     * position, and paging only starts once it holds more than 14 items.
     */
    private List<BillData> billListData = new ArrayList();
    /**
     * Type filter sent with each request: 0 means all types, and 1 to 5 map to the labels set in
     * onSelectType.
     */
    int selectType = 0;
    /**
     * End point of the queried month, built by DateTransform.DateToString and sent as the date of
     * every page request.
     */
    String selectDate = "";
    /**
     * True only until the first initBillTotalDate call, so the loading dialog is skipped on the
     * first load.
     */
    boolean isFirst = true;
    /**
     * Index into the month list that the totals chain is fetching; reset to 0 before each chain.
     */
    private int loadingIndex = 0;
    /**
     * Next page number to request; starts at 1 and goes up after each non-empty page.
     */
    private int current = 1;
    /**
     * Set when a page after the first comes back empty; initBillTotalDate returns at once while it
     * is true.
     */
    private boolean isFinish = false;
    /**
     * Set while a page request and its totals chain are running, so scrolling does not start
     * another one.
     */
    private boolean isLoading = false;

    /**
     * Drives the sticky header and the endless paging of item_recycler.
     */
    private class BillScrollListener extends RecyclerView.OnScrollListener {
        BillScrollListener() {
        }

        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (BillDeBlockFragment.this.billListData.size() > 0) {
                LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The header mirrors the first visible item: it always shows that item's date, but
                // its totals only when both outCome and inCome are set, since Double.parseDouble
                // throws on null.
                int position = linearManager.findFirstVisibleItemPosition();
                BillDeBlockFragment.this.dateTime.setText(BillDeBlockFragment.this.billListData.get(position).getDate());
                if (!(BillDeBlockFragment.this.billListData.get(position).getOutCome() == null || BillDeBlockFragment.this.billListData.get(position).getInCome() == null)) {
                    BillDeBlockFragment.this.money.setText("支出    ¥" + DoubleUtils.to2Double(Double.parseDouble(BillDeBlockFragment.this.billListData.get(position).getOutCome())) + "     收入   ¥" + DoubleUtils.to2Double(Double.parseDouble(BillDeBlockFragment.this.billListData.get(position).getInCome())));
                }
                // Load the next page once the last item is fully visible
                if (linearManager.findLastCompletelyVisibleItemPosition() == linearManager.getItemCount() - 1 && BillDeBlockFragment.this.billListData.size() > 14 && !BillDeBlockFragment.this.isLoading) {
                    Log.e("滚动", "滑动到底部");
                    // The size check stops paging for short lists of 14 items or fewer. isLoading
                    // stops one scroll burst from starting a second request while a page and its
                    // totals chain are running.
                    BillDeBlockFragment.this.initBillTotalDate();
                }
            }
        }
    }

    public int getLayoutId() {
        return R.layout.bill_fragment_view;
    }

    /**
     * Resets to the current month with all types, then sets up the list and loads page 1.
     */
    public void initData() {
        // Calendar.MONTH starts at 0, hence the +1.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        this.dateTime.setText(year + "年" + month + "月");
        this.selectType = 0;
        this.typeTip.setText("全部交易类型");
        // selectDate joins this year and month with the day from DateTransform.getMonthDay and the
        // current hour and minute.
        this.selectDate = DateTransform.DateToString(year, month, DateTransform.getMonthDay(year, month), hour, minute);
        initRightRecycler();
        initBillTotalDate();
        // The type filter row starts hidden; while it is hidden, the type dialog is reached
        // through an adapter item click of type 2.
        this.typeLayout.setVisibility(View.GONE);
        this.tv_empty_refresh.setVisibility(View.GONE);
    }

    public void initRightRecycler() {
        // The adapter gets billListData and passes item clicks to onBillItemClick with a click
        // type and the item.
        this.billRecyclerAdapter = new BillRecyclerAdapter(getActivity(), 2, this.billListData, (type, item) -> onBillItemClick(type, item));
        this.item_recycler.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        this.item_recycler.setAdapter(this.billRecyclerAdapter);
        this.item_recycler.addOnScrollListener(new BillScrollListener());
    }

    /**
     * Type 1 opens the month picker and type 2 the type dialog; other types only log the item
     * date.
     */
    private void onBillItemClick(int type, BillData billData) {
        Log.e("点击", billData.getDate());
        if (type == 1) {
            onSelectDateTime2();
        } else if (type == 2) {
            onSelectType(this.selectType);
        }
    }

    @OnClick({R.id.dateLayout})
    void onDateTime() {
        onSelectDateTime2();
    }

    @OnClick({R.id.typeLayout})
    void onSelectType() {
        onSelectType(this.selectType);
    }

    /**
     * Builds a two-level picker of years and their months; the choice goes to onDateSelected.
     */
    private void onSelectDateTime2() {
        List<String> years = DateUtils.getYears2();
        List<List<String>> months = DateUtils.getMonths();
        PicerListener picerListener = new PicerListener("请选择月份");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> onDateSelected(years, months, options1, option2, options3, v)).setLayoutRes(R.layout.pickerview_custom_option, picerListener).setLineSpacingMultiplier(2.5f).setContentTextSize(16).setTitleSize(18).setTextColorCenter(getResources().getColor(R.color.color_FF6010)).build();
        picerListener.setOptionsPickerView(pvOptions);
        pvOptions.setPicker(years, months);
        // Calendar.MONTH is zero-based, so it is already the index of the current month in a
        // year's list; for the fifth month it is 4. The last year entry is preselected.
        int month = Calendar.getInstance().get(Calendar.MONTH);
        pvOptions.setSelectOptions(years.size() - 1, month);
        pvOptions.show();
    }

    /**
     * Shows the chosen year and month, then strips the year and month suffix characters so the
     * rest parses as integers; an entry with no digits would throw NumberFormatException.
     */
    private void onDateSelected(List<String> years, List<List<String>> months, int options1, int option2, int options3, View v) {
        this.dateTime.setText(years.get(options1) + months.get(options1).get(option2));
        int year = Integer.parseInt(years.get(options1).replace("年", ""));
        int month = Integer.parseInt(months.get(options1).get(option2).replace("月", ""));
        Calendar calendar = Calendar.getInstance();
        this.selectDate = DateTransform.DateToString(year, month, DateTransform.getMonthDay(year, month), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        Log.e("选择", this.selectDate);
        // A new month starts paging from page 1 again and clears any earlier end-of-data flag.
        this.current = 1;
        this.isFinish = false;
        initBillTotalDate();
    }

    /**
     * Opens the type dialog with the current type checked; the callback stores the new type,
     * relabels typeTip and reloads from page 1. Values outside 0 to 5 keep the old label.
     */
    private void onSelectType(int type) {
        new BillTypeDialog(getActivity(), type, R.style.dialog, new BillTypeDialog.Call() {
            @Override
            public void action(int type) {
                BillDeBlockFragment.this.selectType = type;
                if (BillDeBlockFragment.this.selectType == 0) {
                    BillDeBlockFragment.this.typeTip.setText("全部交易类型");
                } else if (BillDeBlockFragment.this.selectType == 1) {
                    BillDeBlockFragment.this.typeTip.setText("任务奖励");
                } else if (BillDeBlockFragment.this.selectType == 2) {
                    BillDeBlockFragment.this.typeTip.setText("购物消费");
                } else if (BillDeBlockFragment.this.selectType == 3) {
                    BillDeBlockFragment.this.typeTip.setText("商家消费");
                } else if (BillDeBlockFragment.this.selectType == 4) {
                    BillDeBlockFragment.this.typeTip.setText("持续收益");
                } else if (BillDeBlockFragment.this.selectType == 5) {
                    BillDeBlockFragment.this.typeTip.setText("充值提现");
                }
                BillDeBlockFragment.this.current = 1;
                BillDeBlockFragment.this.isFinish = false;
                BillDeBlockFragment.this.initBillTotalDate();
            }
        }).dialogShow();
    }

    // Requests the totals of each month one after another, then builds the list
    void initBillTotalMoney(final List<String> listDates) {
        // Each call handles one month: while loadingIndex is inside listDates, it posts one totals
        // request and returns, and the success handler calls this method again, so requests run
        // strictly in order. When the index reaches the end, the list is built.
        if (this.loadingIndex < listDates.size()) {
            // The query date is the month, the day from DateUtils.getDay and 23:59:00, in the form
            // yyyy-MM-dd 23:59:00.
            this.mRxManage.add(this.mNetWorkDP.post("https://api.example/api/v2/user/1/userBill/", "getBillTotalByParam", ParamValue.getBillTotal(0, this.selectType, listDates.get(this.loadingIndex) + "-" + DateUtils.getDay(listDates.get(this.loadingIndex)) + " 23:59:00")).subscribe(apiData -> {
                if (apiData.get("code").getAsInt() == 200) {
                    try {
                        JsonObject data = apiData.getAsJsonObject("data");
                        JSONObject jsonObject = new JSONObject();
                        // loadingIndex is read before the increment below, so each object carries
                        // the month it was asked for.
                        jsonObject.put("date", listDates.get(BillDeBlockFragment.this.loadingIndex));
                        jsonObject.put("type", BillDeBlockFragment.this.selectType);
                        jsonObject.put("moneyTotalOne", data.get("moneyTotalOne").getAsDouble());
                        jsonObject.put("moneyTotalTwo", data.get("moneyTotalTwo").getAsDouble());
                        BillDeBlockFragment.this.jsonArray.put(jsonObject);
                        BillDeBlockFragment.this.loadingIndex++;
                        BillDeBlockFragment.this.initBillTotalMoney(listDates);
                    } catch (Exception e) {
                        // A parse error, a non-200 code or a failed request ends the chain here:
                        // loading stops and the adapter keeps its old rows.
                        BillDeBlockFragment.this.isLoading = false;
                        BillDeBlockFragment.this.showContent();
                        e.printStackTrace();
                    }
                } else {
                    BillDeBlockFragment.this.isLoading = false;
                    BillDeBlockFragment.this.showContent();
                }
            }, throwable -> {
                BillDeBlockFragment.this.isLoading = false;
                BillDeBlockFragment.this.showContent();
            }));
            return;
        }
        // All months are fetched: close the loading dialog and turn jsonArray and billDataList
        // into adapter rows.
        this.isLoading = false;
        showContent();
        try {
            List<BillData> listDatas = new ArrayList<>();
            for (int i = 0; i < this.jsonArray.length(); i++) {
                BillData billData = new BillData();
                String date = this.jsonArray.getJSONObject(i).getString("date");
                // The date is the yyyy-MM value from checkDate: yearMonth[0] is the year, yearMonth[1] the
                // month.
                String[] yearMonth = date.split("-");
                // date1 is the month label shown in the header and on month rows.
                String date1 = yearMonth[0] + "年" + yearMonth[1] + "月";
                billData.setDate(yearMonth[0] + "年" + yearMonth[1] + "月");
                billData.setType(this.jsonArray.getJSONObject(i).getInt("type"));
                billData.setTag(11);
                // Outgoing totals lose a minus sign and incoming ones a plus sign before
                // formatting; a stored total of -12.5 reaches DoubleUtils.to2Double as 12.5.
                String moneyTotalOne = DoubleUtils.to2Double(Double.parseDouble(this.jsonArray.getJSONObject(i).getString("moneyTotalOne").replace("-", "")));
                String moneyTotalTwo = DoubleUtils.to2Double(Double.parseDouble(this.jsonArray.getJSONObject(i).getString("moneyTotalTwo").replace("+", "")));
                billData.setOutCome(moneyTotalOne);
                billData.setInCome(moneyTotalTwo);
                // Every month except the first gets a month row tagged 11 ahead of its records;
                // the first month's totals go to the fixed header instead.
                if (i > 0) {
                    listDatas.add(billData);
                }
                // current is 2 only right after page 1 has loaded, so the header is set from the
                // first month only then; later pages leave it to the scroll listener.
                if (i == 0 && this.current == 2) {
                    this.dateTime.setText(date1);
                    this.money.setText("支出    ¥" + moneyTotalOne + "     收入   ¥" + moneyTotalTwo);
                }
                // Each record whose createTime starts with this month gets the month label and
                // totals and is added after the month row. Rows therefore follow the month order
                // from checkDate, and record order within each month. Every month in the whole
                // list is rebuilt on each page.
                for (int n = 0; n < this.billDataList.size(); n++) {
                    String[] arrs = this.billDataList.get(n).getCreateTime().split("-");
                    String time = arrs[0] + "-" + arrs[1];
                    if (date.equals(time)) {
                        this.billDataList.get(n).setDate(date1);
                        this.billDataList.get(n).setType(this.jsonArray.getJSONObject(i).getInt("type"));
                        this.billDataList.get(n).setOutCome(moneyTotalOne);
                        this.billDataList.get(n).setInCome(moneyTotalTwo);
                        listDatas.add(this.billDataList.get(n));
                    }
                }
            }
            // close and then setData replace the adapter contents with the rebuilt list.
            this.billRecyclerAdapter.close();
            this.billRecyclerAdapter.setData(listDatas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads page current for selectType and selectDate, then starts the totals chain for the
     * grouped list.
     */
    void initBillTotalDate() {
        // Once a later page has come back empty, no more requests are made until a date or type
        // change clears isFinish.
        if (this.isFinish) {
            return;
        }
        this.isLoading = true;
        if (!this.isFirst) {
            loading();
        }
        this.isFirst = false;
        this.mRxManage.add(this.mNetWorkDP.post("https://api.example/api/v2/user/1/userBill/", "selectPageListByMonth", ParamValue.getBillData(0, this.selectType, this.selectDate, this.current)).subscribe(apiData -> {
            Log.e("余额账单列表数据", apiData.toString());
            BillDeBlockFragment.this.isFinish = false;
            BillDeBlockFragment.this.isLoading = false;
            if (apiData.get("code").getAsInt() == 200) {
                JsonArray records = apiData.getAsJsonObject("data").getAsJsonArray("records");
                if (records.size() > 0) {
                    List<BillData> billData = new Gson().fromJson(records.toString(), new TypeToken<List<BillData>>() {
                    }.getType());
                    if (billData.size() > 0) {
                        // Page 1 replaces the previous records; later pages add to them.
                        if (BillDeBlockFragment.this.current == 1) {
                            BillDeBlockFragment.this.billDataList.clear();
                            BillDeBlockFragment.this.item_recycler.removeAllViews();
                        }
                        BillDeBlockFragment.this.billDataList.addAll(billData);
                        // After a non-empty page, the page number goes up and the totals chain
                        // gets a fresh jsonArray and index 0. isLoading is set again so scrolling
                        // waits until the chain ends.
                        BillDeBlockFragment.this.current++;
                        BillDeBlockFragment.this.loadingIndex = 0;
                        BillDeBlockFragment.this.jsonArray = new JSONArray();
                        BillDeBlockFragment.this.isLoading = true;
                        BillDeBlockFragment.this.initBillTotalMoney(BillDeBlockFragment.this.checkDate());
                        BillDeBlockFragment.this.empty.setVisibility(View.GONE);
                    }
                    Log.e("日期", "" + BillDeBlockFragment.this.checkDate());
                    return;
                }
                // An empty records array: on page 1 the list, the totals and the empty view are
                // reset; on later pages isFinish stops further paging.
                BillDeBlockFragment.this.showContent();
                if (BillDeBlockFragment.this.current == 1) {
                    BillDeBlockFragment.this.billDataList.clear();
                    BillDeBlockFragment.this.billRecyclerAdapter.close();
                    BillDeBlockFragment.this.item_recycler.removeAllViews();
                    BillDeBlockFragment.this.billRecyclerAdapter.notifyDataSetChanged();
                    BillDeBlockFragment.this.money.setText("支出    ¥0.00     收入   ¥0.00");
                    BillDeBlockFragment.this.empty.setVisibility(View.VISIBLE);
                    BillDeBlockFragment.this.tv_empty.setText("暂无账单数据");
                } else if (BillDeBlockFragment.this.current > 1) {
                    BillDeBlockFragment.this.isFinish = true;
                    BillDeBlockFragment.this.toastShow("没有更多数据了");
                }
            } else {
                // A non-200 code shows the server message in the empty view.
                BillDeBlockFragment.this.empty.setVisibility(View.VISIBLE);
                BillDeBlockFragment.this.empty_icon.setImageResource(R.mipmap.icon_empty_order);
                BillDeBlockFragment.this.tv_empty.setText(apiData.get("message").getAsString());
            }
        }, throwable -> {
            // A failed request shows the empty view: the offline icon and text when there is no
            // connection, and the network error ones otherwise.
            BillDeBlockFragment.this.showContent();
            BillDeBlockFragment.this.isFinish = false;
            BillDeBlockFragment.this.isLoading = false;
            BillDeBlockFragment.this.empty.setVisibility(View.VISIBLE);
            if (!NetworkUtils.isConnected()) {
                BillDeBlockFragment.this.empty_icon.setImageResource(R.mipmap.un_network_empty);
                BillDeBlockFragment.this.tv_empty.setText(Utils.getContext().getString(R.string.un_network));
                return;
            }
            BillDeBlockFragment.this.empty_icon.setImageResource(R.mipmap.un_network);
            BillDeBlockFragment.this.tv_empty.setText(Utils.getContext().getString(R.string.network_error));
        }));
    }

    /**
     * Returns each distinct yyyy-MM prefix of createTime in billDataList, in order of first
     * appearance. A record whose createTime is null or has no dash leaves time empty and is
     * skipped. The linear search per record makes the cost grow with records times distinct
     * months.
     */
    private List<String> checkDate() {
        String[] arrs;
        List<String> lists = new ArrayList<>();
        if (this.billDataList.size() > 0) {
            for (int i = 0; i < this.billDataList.size(); i++) {
                boolean isExit = false;
                String time = "";
                try {
                    arrs = this.billDataList.get(i).getCreateTime().split("-");
                    time = arrs[0] + "-" + arrs[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int n = 0;
                while (true) {
                    if (n >= lists.size()) {
                        break;
                    } else if (lists.get(n).equals(time)) {
                        isExit = true;
                        break;
                    } else {
                        n++;
                    }
                }
                if (!isExit && !time.isEmpty()) {
                    lists.add(time);
                }
            }
        }
        return lists;
    }

    /**
     * loading and showContent share the activity's local class name as key, so showContent closes
     * the dialog that loading opened.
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
