/*
 * Shows a monthly sports-record screen: cumulative totals at the top and a paged list of records
 * below, filtered by sport type and month. initData fixes the month, reads the sport type from the
 * launching intent, then starts two independent requests: initSportData caches the totals in
 * allData, and initSportListData loads record pages into playDataList. The type dialog, the month
 * picker and the scroll listener all change the shared fields Type, selectDate, current and
 * isFinish before calling initSportListData again. After the type changes, selectData redraws the
 * totals from the cached allData without another request.
 */
package com.mitaza.runpay.ui.my.play;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.PlayData;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.PlayTypeDialog;
import com.mitaza.runpay.ui.my.play.adapter.PlayRecyclerAdapter;
import com.mitaza.runpay.utils.general.DateUtils;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.listener.PicerListener;
import com.mitaza.runpay.widget.custom.AdvertiseLinearLayoutManager;
import com.mitaza.runpay.widget.custom.StickyItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The two strings concatenate to the single route path "/my/playPlayActivity".
 */
@Route(path = "/my/play" + "PlayActivity")
public class PlayActivity extends BaseActivity {

    /**
     * The same list instance is handed to the adapter, and this class only changes it in place
     * (clear, addAll) before calling notifyDataSetChanged.
     */
    private List<PlayData> playDataList = new ArrayList<>();//数据列表
    private PlayRecyclerAdapter playRecyclerAdapter;

    @BindView(R.id.empty)
    LinearLayout empty;//空白区域

    @BindView(R.id.empty_icon)
    ImageView empty_icon;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;

    @BindView(R.id.bt_gotoPay)
    TextView bt_gotoPay;

    @BindView(R.id.typeTip)
    TextView typeTip;

    @BindView(R.id.item_recycler)
    RecyclerView item_recycler;//数据列表

    @BindView(R.id.allTime)
    TextView allTime;//累计时间

    @BindView(R.id.allDistance)
    TextView allDistance;//累计里程

    @BindView(R.id.allDay)
    TextView allDay;//累计天数

    @BindView(R.id.allEnergy)
    TextView allEnergy;//累计能量

    @BindView(R.id.allCount)
    TextView allCount;//累计次数

    @BindView(R.id.dateTime)
    TextView dateTime;


    /**
     * 1 means all sports, 2 running, 3 walking; both the label text and the request parameter in
     * initSportListData branch on these three values.
     */
    private int Type = 1;//运动类型

    /**
     * Stays null until the totals request succeeds with non-null data, so selectData does nothing
     * before then.
     */
    private AllData allData;

    /**
     * Month sent to the record request, formatted as year, dash, two-digit month, e.g. month 3
     * becomes "-03".
     */
    private String selectDate = "";//查询月份

    /**
     * Shown in dateTime only once a record response arrives, so a failed request leaves the old
     * month on screen.
     */
    private String selectDateTime = "";//显示时间

    /**
     * Next page to request; it is 1 for a fresh load, which makes the response clear the list
     * first, and it grows by one for each non-empty page.
     */
    private int current = 1;//分页

    /**
     * Set when a later page comes back empty; it stops scroll-triggered loading until a type or
     * month change resets it.
     */
    private boolean isFinish = false;//是否加载完成

    /**
     * Set only by the scroll listener and cleared in both request callbacks, so repeated
     * onScrolled events at the bottom send only one page request.
     */
    private boolean isLoadingMore = false;

    @Override
    protected Activity getActivity() {
        return this;
    }


    @Override
    protected int getLayoutId() {
        // On API 21+ the layout extends under a transparent status bar; this window setup runs
        // here as a side effect before the layout id is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        return R.layout.play_view;
    }


    @Override
    protected void initData() {
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DINCond-Black.otf");

        allTime.setTypeface(typeface);
        allDistance.setTypeface(typeface);
        allDay.setTypeface(typeface);
        allEnergy.setTypeface(typeface);
        allCount.setTypeface(typeface);

        // Decoration, layout manager and adapter are installed before any request starts, so the
        // first response can fill the list directly.
        item_recycler.addItemDecoration(new StickyItemDecoration());
        item_recycler.setLayoutManager(new AdvertiseLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        playRecyclerAdapter = new PlayRecyclerAdapter(getActivity(), playDataList, (type, dataBean) -> {
            Log.e("点击", dataBean.getDate());
        });
        item_recycler.setAdapter(playRecyclerAdapter);
        initRecyclerScrollListener();
        // A missing "type" extra falls back to 1 (all sports); the label set just below is
        // corrected by selectData once the totals arrive.
        Type = getActivity().getIntent().getIntExtra("type", 1);

        typeTip.setText("所有运动");

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        // Months up to 9 get a leading zero, so 3 becomes "03" and 11 stays "11"; Calendar.MONTH
        // is zero-based, hence the +1.
        selectDate = year + "-" + (month <= 9 ? "0" + month : "" + month);
        selectDateTime = year + "年" + (month <= 9 ? "0" + month : "" + month) + "月";
        dateTime.setText(selectDateTime);

        // Paging starts fresh so the first response replaces the list instead of appending.
        current = 1;
        isFinish = false;

        // Both requests call loading(), and each callback closes the loader keyed by the same
        // class name.
        initSportData();
        initSportListData();//加载运动记录
    }

    @OnClick(R.id.bt_back)
    void onBack() {//返回
        finish();
    }

    @OnClick(R.id.bt_gotoPay)
    void gotoPlay() {//去运动
        // Sends an implicit broadcast with action "run" and closes this screen; nothing here waits
        // for a reply.
        getActivity().sendBroadcast(new Intent().setAction("run"));
        finish();
    }

    @OnClick(R.id.playTypeLayout)
    void onPlayTypeSelect() {
        PlayTypeDialog playTypeDialog = new PlayTypeDialog(getActivity(), Type, R.style.dialog, new PlayTypeDialog.Call() {
            @Override
            public void action(int type) {//选择新的数据类型
                // selectData only redraws totals from the cached allData; the record list is then
                // reloaded from page 1 for the new type.
                Type = type;
                if (type == 1) {
                    typeTip.setText("所有运动");
                    selectData(1);
                } else if (type == 2) {
                    typeTip.setText("跑步");
                    selectData(2);
                } else if (type == 3) {
                    typeTip.setText("行走");
                    selectData(3);
                }
                // For a type outside 1 to 3, the label and totals stay unchanged, but the list
                // still reloads with an empty sport type.
                current = 1;
                isFinish = false;
                initSportListData();//请求新的数据

                Log.e("点击", "" + type);
            }
        });

        playTypeDialog.dialogShow();
    }

    @OnClick(R.id.selectTimeLayout)
    void onSelectDateTime() {//选择时间
        List<String> years = DateUtils.getYears2();
        List<List<String>> months = DateUtils.getMonths();

        PicerListener picerListener = new PicerListener("请选择月份");

        // The picker reports positions: options1 indexes years, and option2 indexes that year's
        // own month list.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> {//返回的分别是三个级别的选中位置
            // Entries carry a "年" or "月" suffix that is stripped before parsing, so a label such
            // as "5月" becomes 5.
            int year = Integer.parseInt(years.get(options1).replace("年", ""));
            int month = Integer.parseInt(months.get(options1).get(option2).replace("月", ""));
            selectDate = year + "-" + (month <= 9 ? "0" + month : "" + month);
            selectDateTime = year + "年" + (month <= 9 ? "0" + month : "" + month) + "月";

            // A new month restarts paging, and the display text is applied only when the response
            // comes back.
            current = 1;//分页
            isFinish = false;
            initSportListData();
        })
                .setLayoutRes(R.layout.pickerview_custom_option, picerListener)
                .setLineSpacingMultiplier(2.5F)
                .setContentTextSize(16)
                .setTitleSize(18)
                .setTextColorCenter(getResources().getColor(R.color.color_FF6010))//设置选中项文字颜色
                .build();

        // The custom picker layout's listener gets the built picker afterwards, because the picker
        // only exists after build().
        picerListener.setOptionsPickerView(pvOptions);
        pvOptions.setPicker(years, months);

        int month = Calendar.getInstance().get(Calendar.MONTH);//默认设置一个日期选中
        // Opens on the last year in the list and on the current month, using the zero-based
        // Calendar.MONTH as the position in that year's months.
        pvOptions.setSelectOptions(years.size() - 1, month);
        pvOptions.show();
    }

    private void initRecyclerScrollListener() {
        item_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSlideToBottom(recyclerView)) {//滑动到底部
                    Log.e("是否滑动到底部？", "" + isSlideToBottom(recyclerView));
                    // Paging only starts once more than 10 records are loaded, so a first page of
                    // 10 or fewer never fetches a second.
                    if (!isFinish && !isLoadingMore && playDataList.size() > 10) {//做加载更多操作
                        isLoadingMore = true;
                        initSportListData();
                    }
                }
            }
        });
    }

    private boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // Bottom means visible extent plus scroll offset reaches the total range, e.g. extent 800
        // + offset 1200 >= range 2000.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    void initSportData() {//加载累计统计信息
        loading();

        // The totals request ignores Type and selectDate; one response holds both running and
        // walking figures, and selectData splits them.
        mRxManage.add(mNetWorkDP.getOther("https://operate.example/api/v2/task/1/", "getSportAmount", ParamValue.getEmpty()).subscribe(beanSimple -> {
            showContent();
            if (beanSimple.get("code").getAsInt()==200){
                // A JSON null data field serializes to the text "null", and in that case every
                // total is shown as 0 and allData keeps its previous value.
                if (beanSimple.get("data").toString().equals("null")){
                    allTime.setText("0");
                    allDistance.setText("0");
                    allDay.setText("0");
                    allEnergy.setText("0");
                    allCount.setText("0");
                }else {
                    JsonObject dataObj = beanSimple.getAsJsonObject("data");
                    allData = new Gson().fromJson(dataObj.toString(), AllData.class);

                    // Applies the type read from the intent now that totals exist; this also
                    // restores the correct label.
                    selectData(Type);
                }
            }
        }, throwable -> showContent()));
    }

    /**
     * The parameter hides the field but receives the same value in every shown call.
     */
    private void selectData(int Type) {
        if (allData==null)return;
        if (Type == 1) {

            typeTip.setText("所有运动");

            // Totals arrive as strings and are parsed before summing. For example, a run total of
            // "1500" plus a walk total of "500" gives 2000, which becomes 2 after dividing by
            // 1000.
            double distance = Double.parseDouble(allData.getRunTotal()) + Double.parseDouble(allData.getWalkTotal());
            double time = Double.parseDouble(allData.getRunTime()) + Double.parseDouble(allData.getWalkTime());
            // Time is divided by 60 and distance by 1000 before DoubleUtils.to2Double formats
            // them; days, energy and count are shown as whole numbers.
            allTime.setText(DoubleUtils.to2Double(time / 60d));
            allDistance.setText(DoubleUtils.to2Double(distance / 1000d));
            long day = Long.parseLong(allData.getRunDays()) + Long.parseLong(allData.getWalkDays());
            allDay.setText(day + "");
            long energy = Long.parseLong(allData.getRunEnergy()) + Long.parseLong(allData.getWalkEnergy());
            allEnergy.setText(energy + "");
            Long num = Long.parseLong(allData.getRunNum()) + Long.parseLong(allData.getWalkNum());
            allCount.setText(num + "");

        } else if (Type == 2) {

            typeTip.setText("跑步");

            double distance = Double.parseDouble(allData.getRunTotal());
            double time = Double.parseDouble(allData.getRunTime());
            allTime.setText(DoubleUtils.to2Double(time / 60d));
            allDistance.setText(DoubleUtils.to2Double(distance / 1000d));
            long day = Long.parseLong(allData.getRunDays());
            allDay.setText(day + "");
            long energy = Long.parseLong(allData.getRunEnergy());
            allEnergy.setText(energy + "");
            Long num = Long.parseLong(allData.getRunNum());
            allCount.setText(num + "");

        } else if (Type == 3) {

            typeTip.setText("行走");

            double distance = Double.parseDouble(allData.getWalkTotal());
            double time = Double.parseDouble(allData.getWalkTime());
            allTime.setText(DoubleUtils.to2Double(time / 60d));
            allDistance.setText(DoubleUtils.to2Double(distance / 1000d));
            long day = Long.parseLong(allData.getWalkDays());
            allDay.setText(day + "");
            long energy = Long.parseLong(allData.getWalkEnergy());
            allEnergy.setText(energy + "");
            Long num = Long.parseLong(allData.getWalkNum());
            allCount.setText(num + "");

        }
    }

    private void initSportListData() {//加载运动列表信息
        loading();
        // Type 1 sends an empty sport type, 2 sends "1" and 3 sends "2", so the server-side codes
        // differ from the local ones.
        String sportType = "";
        if (Type == 1) {
            sportType = "";
        } else if (Type == 2) {
            sportType = "1";
        } else if (Type == 3) {
            sportType = "2";
        }


        // The request uses the state at call time: sport type, selectDate and current page.
        mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/task/1/", "getSportRecordPage", ParamValue.getPlayData(sportType, selectDate, current)).subscribe(beanSimple -> {
            showContent();

            isLoadingMore = false;
            Log.e("运动记录数据", beanSimple.toString());

            dateTime.setText(selectDateTime);

            if (beanSimple.get("code").getAsInt() == 200) {//成功
                // Clearing happens only when the response arrives, so the previous month or type
                // stays visible while the first page loads.
                if (current == 1) {
                    playDataList.clear();
                    playRecyclerAdapter.notifyDataSetChanged();
                    item_recycler.removeAllViews();
                }

                // An empty data field on page 1 leaves the list cleared and shows the empty panel
                // with the go-exercise button; on later pages it shows the panel as well.
                if (beanSimple.get("data").toString().equals("null")) {//无数据
                    empty.setVisibility(View.VISIBLE);
                    empty_icon.setImageResource(R.mipmap.icon_sport_empty);
                    tv_empty.setText("暂无运动数据");
                    tv_empty_refresh.setVisibility(View.GONE);
                    bt_gotoPay.setVisibility(View.VISIBLE);
                    return;
                }

                JsonObject dataObj = beanSimple.getAsJsonObject("data");
                JsonArray records = dataObj.getAsJsonArray("records");
                // A non-empty page is appended and advances current; an empty page either shows
                // the empty panel (page 1) or marks loading as finished.
                if (records.size() > 0) {//还有数据

                    List<PlayData> playDatas = new Gson().fromJson(records.toString(), new TypeToken<List<PlayData>>() {
                    }.getType());

                    if (playDatas.size() > 0) {
                        playDataList.addAll(playDatas);
                        playRecyclerAdapter.notifyDataSetChanged();
                    }

                    current++;
                    empty.setVisibility(View.GONE);
                } else {//无更多数据
                    if (current == 1) {
                        empty.setVisibility(View.VISIBLE);
                        empty_icon.setImageResource(R.mipmap.icon_sport_empty);
                        tv_empty.setText("暂无运动数据");
                        bt_gotoPay.setVisibility(View.VISIBLE);
                        tv_empty_refresh.setVisibility(View.GONE);
                    } else {
                        // The list stays as it is, and the finished flag blocks further scroll
                        // loads.
                        isFinish = true;
                    }
                }

            } else {//加载失败
                // A non-200 code shows the server message in the empty panel and keeps paging open
                // so a later scroll can retry.
                isFinish = false;
                empty.setVisibility(View.VISIBLE);
                empty_icon.setImageResource(R.mipmap.icon_sport_empty);
                tv_empty.setText(beanSimple.get("message").getAsString());
                tv_empty_refresh.setVisibility(View.GONE);
            }
        }, throwable -> {
            showContent();
            isLoadingMore = false;
            isFinish = false;
            bt_gotoPay.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            tv_empty_refresh.setVisibility(View.GONE);
            // Network errors get a different icon and text depending on whether a connection
            // exists at the time of the error.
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
     * Loader calls are keyed by the local class name, so showContent closes the loader opened
     * here.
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
