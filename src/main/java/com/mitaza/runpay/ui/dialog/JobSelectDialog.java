/*
 * Bottom sheet with two wheels for picking an occupation. The left wheel holds the top-level
 * entries and the right wheel holds the children of the selected left entry. initData wires the
 * buttons and wheels, then fetches the top level with parent id "0". Each reply fills a list and
 * its wheel, and selecting a left entry starts a child fetch through initJob2. Job holds the name
 * most recently set by the right wheel or by a reply, and the finish button hands it to Call. Both
 * fetches share one NetworkDP, and their subscriptions are added to mRxManage.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.mitaza.runpay.ui.my.set.user.JobData;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.rx.RxManage;
import com.mitaza.runpay.widget.custom.WheelView;

import java.util.ArrayList;
import java.util.List;

public class JobSelectDialog extends BaseDialog {
    public NetworkDP mNetWorkDP = NetworkDP.newInstance();
    protected RxManage mRxManage = RxManage.newInstance();
    /**
     * jobDataList1 mirrors the left wheel and jobDataList2 the right wheel in the same order, so a
     * wheel position maps to a list entry; each successful reply replaces the whole list.
     */
    private List<JobData> jobDataList1 = new ArrayList<>();
    private List<JobData> jobDataList2 = new ArrayList<>();
    private String text;
    private Context context;
    /**
     * Name delivered on finish; it stays empty if no reply or selection ever sets it.
     */
    private String Job = "";
    /**
     * Parent id of the most recent second-level request; replies for any other id are ignored.
     */
    private String job2Id;

    /*-----------------------参数的设定区--------------------------*/
    /**
     * 回调事件
     */
    private Call call;

    /**
     * text becomes the title in initView, and call receives the chosen name when finish is tapped.
     */
    public JobSelectDialog(@NonNull Context context, int themeResId, String text, Call call) {
        super(context, themeResId);
        this.call = call;
        this.text = text;
        this.context = context;
    }

    @Override
    public int getLayout() {
        return R.layout.job_pickerview_option;
    }

    //标题
    private TextView tv_title;
    private TextView tv_cancel;
    private TextView tv_finish;
    private WheelView option1, option2;

    @Override
    protected void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        option1 = (WheelView) findViewById(R.id.option1);
        option2 = (WheelView) findViewById(R.id.option2);
        tv_title.setText(text);
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initData() {
        setCancelable(true);
        tv_cancel.setOnClickListener(v -> {
            dialogDismiss();
        });
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then reports Job; the cancel button closes without any
                // callback.
                dialogDismiss();
                call.action(Job);
            }
        });

        //设置选项
        option1.setItems(new ArrayList<String>());
        option2.setItems(new ArrayList<String>());


        //设置选项的监听
        option1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            public void onSelected(int selectedIndex, String item) {
                Log.e("选择", "***" + selectedIndex + "***" + item);
                // selectedIndex is treated as one-based: positions above the list size are ignored
                // and position n reads entry n - 1, so 3 picks jobDataList1.get(2) and fetches
                // that entry's children.
                if (selectedIndex > jobDataList1.size()) {
                    return;
                }
                initJob2(jobDataList1.get(selectedIndex - 1).getId());

            }
        });
        option2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            public void onSelected(int selectedIndex, String item) {
                if (selectedIndex > jobDataList2.size()) {
                    return;
                }
                // Only the right wheel sets Job directly; scrolling the left wheel just reloads
                // the children, and that reply resets Job to the first child.
                Job = item;
            }
        });
        // Parent id "0" requests the top level.
        initJob("0");
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    /**
     * 获取一级职业列表
     *
     * @param Id 上级职业id
     */
    private void initJob(String Id) {
        // Id must parse as a long, or Long.parseLong throws before the request is made. On code
        // 200 the data array becomes jobDataList1 and the left wheel's names; any other code shows
        // the server's message, and a failed call shows the network error text.
        mRxManage.add(mNetWorkDP.getOther2("https://api.service.example/api/v2/user/1/sysProfessionInfo/", "searchSysProfessionInfo", ParamValue.geJobId(Long.parseLong(Id))).subscribe(apiData -> {
                    Log.e("职业数据", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonArray Data = apiData.getAsJsonArray("data");
                        jobDataList1.clear();
                        jobDataList1 = new Gson().fromJson(Data.toString(), new TypeToken<List<JobData>>() {
                        }.getType());
                        List<String> names = new ArrayList<>();
                        for (JobData data : jobDataList1) {
                            names.add(data.getName());
                        }
                        option1.setItems(names);
                        // Moves the left wheel back to its first row so it matches the child fetch
                        // started below.
                        option1.setSeletion(0);
                        // An empty data array leaves Job and the right wheel as they are. Job
                        // briefly holds the top-level name until the child list arrives and
                        // replaces it.
                        if (!jobDataList1.isEmpty()) {
                            Job = jobDataList1.get(0).getName();
                            initJob2(jobDataList1.get(0).getId());
                        }
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    toastShow(Utils.getContext().getString(R.string.network_error));
                }
        ));
    }

    /**
     * 获取二级职业列表
     *
     * @param Id 上级职业id
     */
    private void initJob2(String Id) {
        // Recorded before subscribing so that a late reply to an earlier request fails the check
        // below; for example, after requesting id 5 and then id 7, the reply for 5 is dropped.
        job2Id = Id;
        mRxManage.add(mNetWorkDP.getOther2("https://api.service.example/api/v2/user/1/sysProfessionInfo/", "searchSysProfessionInfo", ParamValue.geJobId(Long.parseLong(Id))).subscribe(apiData -> {
                    if (!Id.equals(job2Id)) {
                        return;
                    }
                    Log.e("职业数据", apiData.toString());
                    if (apiData.get("code").getAsInt() == 200) {
                        JsonArray Data = apiData.getAsJsonArray("data");
                        jobDataList2.clear();
                        jobDataList2 = new Gson().fromJson(Data.toString(), new TypeToken<List<JobData>>() {
                        }.getType());
                        List<String> names = new ArrayList<>();
                        for (JobData data : jobDataList2) {
                            names.add(data.getName());
                        }

                        option2.setItems(names);
                        // An empty child list leaves the right wheel blank and Job unchanged.
                        option2.setSeletion(0);
                        if (!jobDataList2.isEmpty()) {
                            Job = jobDataList2.get(0).getName();
                        }
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, t -> {
                    toastShow(Utils.getContext().getString(R.string.network_error));
                }
        ));
    }


    /**
     * 事件（回调参数）
     */
    public interface Call {
        /**
         * 点击的方法
         */
        void action(String job);

    }

    /**
     * Shows msg as a long toast, for server messages and network errors.
     */
    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }
}
