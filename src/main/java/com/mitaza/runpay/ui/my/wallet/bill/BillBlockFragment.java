/*
 * Shows a wallet's monthly bill list: a header with the month, a transaction-type label and that
 * month's totals, above a RecyclerView of records. initData and each change of month or type call
 * initBillTotalDate. It fetches one page of records for selectDate, selectType and page current,
 * and appends a non-empty page to billDataList. initBillTotalMoney then requests totals for each
 * distinct month in that list, one request after another. It finally rebuilds the adapter data
 * from month summary rows and their records. Scrolling keeps the header in step with the first
 * visible row and requests the next page at the bottom.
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
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BillBlockFragment extends BaseFragment {
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.headTopLayout)
    AutoLinearLayout headTopLayout;
    @BindView(R.id.item_recycler)
    RecyclerView item_recycler;

    @BindView(R.id.dateTime)
    TextView dateTime;
    @BindView(R.id.typeTip)
    TextView typeTip;
    @BindView(R.id.money)
    TextView money;

    private BillRecyclerAdapter billRecyclerAdapter;
    /**
     * Accumulates the records of every page loaded since the last reset; initBillTotalMoney
     * rebuilds the whole displayed list from it after each page.
     */
    private List<BillData> billDataList = new ArrayList<>();    //原始数据
    /**
     * Handed to the adapter at construction and read by the scroll listener to update the header
     * from the first visible row.
     */
    private List<BillData> billListData = new ArrayList<>();  //展示数据
    /**
     * Transaction type sent with both requests and used to pick the header labels; 0 means all
     * types, and 1 to 5 and 8 have their own labels.
     */
    private int selectType = 0;
    private String selectDate = "";
    /**
     * Index into the month keys from checkDate for the totals request currently in flight; each
     * successful response advances it by one.
     */
    private int loadingIndex = 0;
    /**
     * Per-month totals gathered by the totals chain, one object per month in checkDate order; it
     * is replaced with a fresh array before each chain starts.
     */
    JSONArray jsonArray = new JSONArray();
    private int current = 1;    //页码
    private boolean isFinish = false;     //是否已无更多数据
    /**
     * Set from loading() to showContent(), i.e. while a page request and its totals chain run, so
     * scrolling does not request the same page again.
     */
    private boolean isLoading = false;


    @Override
    public int getLayoutId() {
        return R.layout.bill_fragment_view;
    }

    /**
     * Starts on the current month and all types, then loads the first page.
     */
    @Override
    public void initData() {
        Calendar date = Calendar.getInstance();
        //获取年份
        int year = date.get(Calendar.YEAR);
        //获取月份
        int month = date.get(Calendar.MONTH) + 1;
        int hour = date.get(Calendar.HOUR_OF_DAY);
        int minute = date.get(Calendar.MINUTE);
        dateTime.setText(year + "年" + month + "月");
        selectType = 0;
        typeTip.setText("全部交易类型");

        // The request date is the last day of the month, as DateTransform.getMonthDay reports it,
        // with the current hour and minute.
        selectDate = DateTransform.DateToString(year, month, DateTransform.getMonthDay(year, month), hour, minute);

        initRightRecycler();
        initBillTotalDate();

        tv_empty_refresh.setVisibility(View.GONE);
    }

    public void initRightRecycler() {
        // Type 1 from a row opens the month picker and type 2 opens the type dialog, the same
        // actions as the header's two click targets.
        billRecyclerAdapter = new BillRecyclerAdapter(getActivity(), 1, billListData, (type, item) -> {

            Log.e("点击", item.getDate());
            if (type == 1) {     //选择时间
                onSelectDateTime2();
            } else if (type == 2) {     //选择流水类型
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

                // Nothing runs on an empty list, so findFirstVisibleItemPosition is only used to
                // index billListData when it has rows.
                if (billListData.size() > 0) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int position = linearManager.findFirstVisibleItemPosition();
                    dateTime.setText(billListData.get(position).getDate());
                    // Totals are shown only when the row carries both figures, each parsed and
                    // rounded to two places before selectType formats the header.
                    if (billListData.get(position).getOutCome() != null
                            && billListData.get(position).getInCome() != null) {
                        selectType(DoubleUtils.to2Double(Double.parseDouble(billListData.get(position).getOutCome())) + "",
                                DoubleUtils.to2Double(Double.parseDouble(billListData.get(position).getInCome())) + "");
                    }

                    //判断是否滑动到底部
                    int itemCount = linearManager.getItemCount();
                    int lastPosition = linearManager.findLastCompletelyVisibleItemPosition();
                    // The next page loads only when the last item is fully visible, more than
                    // 14 rows are shown and no load is running. A short first page therefore
                    // never pages, and initBillTotalDate returns early once isFinish is set.
                    if (lastPosition == (itemCount - 1)) {
                        if (billListData.size() > 14 && !isLoading) {
                            Log.e("滚动", "滑动到底部");
                            initBillTotalDate();
                        }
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
     * 选择日期
     */
    private void onSelectDateTime2() {
        List<String> years = DateUtils.getYears2();
        List<List<String>> months = DateUtils.getMonths();
        PicerListener picerListener = new PicerListener("请选择月份");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> {
            // The months list holds one column of month strings per year, so option2 is read
            // within the chosen year's column.
            String date = years.get(options1) + months.get(options1).get(option2);
            dateTime.setText(date);
            // The year and month numbers are recovered by stripping the suffix characters from the
            // picker strings before parsing.
            int year = Integer.parseInt(years.get(options1).replace("年", ""));
            int month = Integer.parseInt(months.get(options1).get(option2).replace("月", ""));
            Calendar date3 = Calendar.getInstance();
            //获取小时
            int hour = date3.get(Calendar.HOUR_OF_DAY);
            //获取分钟
            int minute = date3.get(Calendar.MINUTE);
            selectDate = DateTransform.DateToString(year, month, DateTransform.getMonthDay(year, month), hour, minute);
            Log.e("选择", selectDate);

            // A new month restarts paging from page 1 and clears the no-more-data flag; otherwise
            // initBillTotalDate would return at once or ask for a later page.
            current = 1;
            isFinish = false;
            initBillTotalDate();

        })
                .setLayoutRes(R.layout.pickerview_custom_option, picerListener)
                .setLineSpacingMultiplier(2.5f)
                .setContentTextSize(16)
                .setTitleSize(18)
                .setTextColorCenter(getResources().getColor(R.color.color_FF6010))
                .build();
        picerListener.setOptionsPickerView(pvOptions);
        pvOptions.setPicker(years, months);//设置选择数据

        int month = Calendar.getInstance().get(Calendar.MONTH);
        // Preselects the last year in the list and uses the zero-based current month as the index
        // in the month column.
        pvOptions.setSelectOptions(years.size() - 1, month);
        pvOptions.show();

    }

    /**
     * 交易类型
     */
    private void onSelectType(int type) {
        BillTypeDialog billTypeDialog = new BillTypeDialog(getActivity(), type, R.style.dialog, new BillTypeDialog.Call() {
            @Override
            public void action(int type) {
                selectType = type;
                if (selectType == 0) {
                    typeTip.setText("全部交易类型");
                } else if (selectType == 1) {
                    typeTip.setText("任务奖励");
                } else if (selectType == 2) {
                    typeTip.setText("购物消费");
                } else if (selectType == 3) {
                    typeTip.setText("商家消费");
                } else if (selectType == 4) {
                    typeTip.setText("持续收益");
                } else if (selectType == 5) {
                    typeTip.setText("充值提现");
                } else if (selectType == 8) {
                    typeTip.setText("充值消费");
                }
                // A new type resets paging, the totals index and the finish flag before reloading
                // page 1.
                current = 1;
                loadingIndex = 0;
                isFinish = false;
                initBillTotalDate();
            }
        });
        billTypeDialog.dialogShow();
    }

    /**
     * Requests the totals for listDates[loadingIndex] and, on success, recurses with the next
     * index, so the months are fetched strictly one after another. Once the index passes the end,
     * it builds the display list. A failed, null-data or non-200 response ends the loading state
     * and stops the chain without rebuilding the list.
     */
    void initBillTotalMoney(List<String> listDates) {
        if (loadingIndex < listDates.size()) {
            mRxManage.add(mNetWorkDP.post("https://api.runbill.example/api/v2/user/1/userBill/", "getBillTotalByParam",
                    ParamValue.getBillTotal(1,
                            selectType,
                            listDates.get(loadingIndex) + "-" + DateUtils.getDay(listDates.get(loadingIndex)) + " 23:59:00"
                    )).subscribe(jsonObject -> {
                if (jsonObject.get("code").getAsInt() == 200) {
                    try {
                        if (!jsonObject.get("data").toString().equals("null")) {
                            JsonObject jsonObject2 = jsonObject.getAsJsonObject("data");

                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("date", listDates.get(loadingIndex));
                            jsonObject1.put("type", selectType);
                            jsonObject1.put("moneyTotalOne", jsonObject2.get("moneyTotalOne").getAsDouble());
                            jsonObject1.put("moneyTotalTwo", jsonObject2.get("moneyTotalTwo").getAsDouble());
                            jsonArray.put(jsonObject1);
                            loadingIndex++;
                            initBillTotalMoney(listDates);
                        } else {
                            showContent();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showContent();
                    }
                } else {
                    showContent();
                }
            }, throwable -> showContent()));

        } else {
            // The loading state ends before the list is built, so a later scroll can request the
            // next page even if the building below throws.
            showContent();
            try {
                Log.e("金额数据", jsonArray.toString());

                List<BillData> listDatas = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    BillData billData = new BillData();
                    String date = jsonArray.getJSONObject(i).getString("date");
                    String[] d = date.split("-");
                    String dateStr = d[0] + "年" + d[1] + "月";
                    billData.setDate(d[0] + "年" + d[1] + "月");
                    int type = jsonArray.getJSONObject(i).getInt("type");
                    billData.setType(type);
                    billData.setTag(11);
                    // The minus sign is stripped from the first total and the plus sign from the
                    // second, so the stored and shown amounts are unsigned; for example, -12.5
                    // becomes "12.5".
                    String moneyTotalOne = jsonArray.getJSONObject(i).getString("moneyTotalOne").replace("-", "");
                    String moneyTotalTwo = jsonArray.getJSONObject(i).getString("moneyTotalTwo").replace("+", "");
                    billData.setOutCome(moneyTotalOne);
                    billData.setInCome(moneyTotalTwo);
                    // A summary row is added for every month except the first; the first month's
                    // totals go to the fixed header instead.
                    if (i > 0) {
                        listDatas.add(billData);

                    }
                    // current was already incremented after the page arrived, so a value of 2
                    // means page 1 has just loaded, and only then is the header reset to the first
                    // month.
                    if (i == 0 && current == 2) {
                        dateTime.setText(dateStr);
                        selectType(
                                DoubleUtils.to2Double(Double.parseDouble(moneyTotalOne)) + "",
                                DoubleUtils.to2Double(Double.parseDouble(moneyTotalTwo)) + ""
                        );
                    }

                    // Each record whose createTime year-month equals the month key is stamped with
                    // that month's label, type and totals and follows the summary row; records
                    // whose keys never match are not shown.
                    for (int n = 0; n < billDataList.size(); n++) {
                        String[] arrs = billDataList.get(n).getCreateTime().split("-");
                        String time = arrs[0] + "-" + arrs[1];
                        if (date.equals(time)) {
                            billDataList.get(n).setDate(dateStr);
                            billDataList.get(n).setType(type);
                            billDataList.get(n).setOutCome(moneyTotalOne);
                            billDataList.get(n).setInCome(moneyTotalTwo);
                            listDatas.add(billDataList.get(n));
                        }
                    }
                }


                // An empty result leaves the adapter's previous data in place.
                if (listDatas.size() > 0) {
                    billRecyclerAdapter.close();
                    billRecyclerAdapter.setData(listDatas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * The first figure is always shown and the second for every labelled type except 3. The label
     * words change with selectType, and any unlisted type leaves both texts unchanged.
     */
    void selectType(String outCome, String inCome) {
        if (selectType == 0) {
            typeTip.setText("全部交易类型");
            money.setText("支出    ¥" + outCome + "     收入   ¥" + inCome);
        } else if (selectType == 1) {
            money.setText("收入    ¥" + outCome + "     损失   ¥" + inCome);
            typeTip.setText("任务奖励");
        } else if (selectType == 2) {
            money.setText("消费    ¥" + outCome + "     退款   ¥" + inCome);
            typeTip.setText("购物消费");
        } else if (selectType == 3) {
            money.setText("消费    ¥" + outCome);
            typeTip.setText("商家消费");
        } else if (selectType == 4) {
            money.setText("收入    ¥" + outCome + "     损失   ¥" + inCome);
            typeTip.setText("持续收益");
        } else if (selectType == 5) {
            money.setText("充值    ¥" + outCome + "     提现   ¥" + inCome);
            typeTip.setText("充值提现");
        } else if (selectType == 8) {
            typeTip.setText("充值消费");
            money.setText("支出    ¥" + outCome + "     退款   ¥" + inCome);
        }

    }


    /**
     * 获取流水数据
     */
    void initBillTotalDate() {
        // Returns without a request once the last page came back empty, until a month or type
        // change clears the flag.
        if (isFinish) return;
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.runbill.example/api/v2/user/1/userBill/", "selectPageListByMonth",
                ParamValue.getBillData(1,
                        selectType,
                        selectDate,
                        current
                )).subscribe(jsonObject -> {
            Log.e("余额账单列表数据", jsonObject.toString());
            // Any response clears the finish flag; only an empty page after page 1 sets it again.
            isFinish = false;
            if (jsonObject.get("code").getAsInt() == 200) {
                try {
                    if (!jsonObject.get("data").toString().equals("null")) {
                        JsonObject jsonObject2 = jsonObject.getAsJsonObject("data");
                        if (!jsonObject2.getAsJsonArray("records").toString().equals("null")) {
                            JsonArray records = jsonObject2.getAsJsonArray("records");
                            if (records.size() > 0) {
                                // Only page 1 clears the accumulated records, so later pages
                                // append to them.
                                if (current == 1) {
                                    billDataList.clear();
                                    item_recycler.removeAllViews();

                                }

                                List<BillData> billData = new Gson().fromJson(records.toString(), new TypeToken<List<BillData>>() {
                                }.getType());
                                if (billData.size() > 0) {
                                    billDataList.addAll(billData);
                                    // The page counter advances before the totals chain, and the
                                    // totals array and index are reset so the chain covers all
                                    // accumulated months.
                                    current++;
                                    loadingIndex = 0;
                                    jsonArray = new JSONArray();
                                    // The loading state stays on here; the totals chain ends it.
                                    initBillTotalMoney(checkDate());
                                    empty.setVisibility(View.GONE);
                                }

                                Log.e("日期", (checkDate() + ""));
                            } else {
                                showContent();
                                loadingIndex = 0;
                                jsonArray = new JSONArray();
                                // An empty page 1 clears the list and shows zero totals and the
                                // empty view; an empty later page only marks the end and shows a
                                // toast.
                                if (current == 1) {
                                    billDataList.clear();
                                    billRecyclerAdapter.close();
                                    item_recycler.removeAllViews();
                                    selectType("0.00", "0.00");
                                    empty.setVisibility(View.VISIBLE);
                                    tv_empty.setText("暂无账单数据");
                                } else if (current > 1) {
                                    isFinish = true;
                                    toastShow("没有更多数据了");
                                }
                            }
                        }
                    } else {
                        showContent();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showContent();
                }
            } else {
                // A non-200 code shows the server's message in the empty view.
                showContent();
                empty.setVisibility(View.VISIBLE);
                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                tv_empty.setText(jsonObject.get("message").getAsString());
            }
        }, throwable -> {
            showContent();
            isFinish = false;
            empty.setVisibility(View.VISIBLE);
            // The empty view's icon and text distinguish no connectivity from other request
            // failures.
            if (!NetworkUtils.isConnected()) {     //无网络
                empty_icon.setImageResource(R.mipmap.un_network_empty);
                tv_empty.setText(Utils.getContext().getString(R.string.un_network));
            } else {
                empty_icon.setImageResource(R.mipmap.un_network);
                tv_empty.setText(Utils.getContext().getString(R.string.network_error));
            }

        }));


    }

    /**
     * 查询时间是否存在
     */
    private List<String> checkDate() {
        // Collects the distinct year-month keys of billDataList in order of first appearance. For
        // example, createTimes "Y-M1-D", "Y-M1-E" and "Y-M2-D" give ["Y-M1", "Y-M2"]. A record
        // whose createTime fails to split keeps an empty key and is skipped.
        List<String> lists = new ArrayList<>();
        if (billDataList.size() > 0) {
            for (int i = 0; i < billDataList.size(); i++) {
                boolean isExit = false;
                String time = "";
                try {
                    String[] arrs = billDataList.get(i).getCreateTime().split("-");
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


    /**
     * Sets isLoading so the scroll listener won't start another page while this one and its totals
     * chain run.
     */
    public void loading() {
        isLoading = true;
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "加载中");
    }

    public void showContent() {
        isLoading = false;
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String event) {
        ToastTool.showLongToast(event);
    }

}
