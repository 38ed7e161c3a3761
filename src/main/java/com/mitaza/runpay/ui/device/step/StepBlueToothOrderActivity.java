/*
 * Lists the sport tasks from the task center and starts one when it is tapped. initData wires the
 * title and the adapter, then calls initTaskListData. That method loads every task group, flattens
 * the groups and keeps only items whose taskTypeId is 1, 2, 7 or 10. startTask skips items with
 * progress status 2, caches the task as JSON under "taskData" and opens RunMapActivity with the
 * run mode and task ids as extras.
 */
package com.mitaza.runpay.ui.device.step;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.device.step.adapter.TaskOrderContentAdapter;
import com.mitaza.runpay.ui.runplay.data.TaskCenterData;
import com.mitaza.runpay.ui.runplay.data.TaskCenterItemData;
import com.mitaza.runpay.ui.runplay.data.TaskData;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 手环的运动任务：列出任务中心里的运动任务，点"去完成"开始该任务的运动（步数由手机计步记录）
 */
@Route(path = "/device/step/StepBlueToothOrderActivity")
public class StepBlueToothOrderActivity extends BaseActivity {

    private TaskOrderContentAdapter adapter;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.step_order_view;
    }

    @Override
    protected void initData() {
        ((TitleView) findViewById(R.id.bt_back)).setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        // The click callback's second argument is ignored; every tap goes to startTask.
        adapter = new TaskOrderContentAdapter(this, new ArrayList<>(), (item, type) -> startTask(item));
        RecyclerView recyclerView = findViewById(R.id.item_recycler);
        recyclerView.setAdapter(adapter);
        initTaskListData();
    }

    private void initTaskListData() {
        // The loading indicator is keyed by getLocalClassName, and both the success and error
        // callbacks close it with that same key.
        LoadingUtils.showLoading(this, getLocalClassName());
        // Added to mRxManage, so BaseActivity.onDestroy clears this request with the activity.
        mRxManage.add(mNetWorkDP.getOther2("https://service.example/api/v2/task/1/", "getAllTaskListPro", ParamValue.getEmpty()).subscribe(apiData -> {
            LoadingUtils.closeLoading(getLocalClassName());
            if (apiData.get("code").getAsInt() == 200) {
                JsonArray records = apiData.getAsJsonObject("data").getAsJsonArray("records");
                // Each record is a group holding task items in getData(); the two loops flatten
                // them into one list in server order.
                List<TaskCenterData> groups = new Gson().fromJson(records, new TypeToken<List<TaskCenterData>>() {
                }.getType());
                List<TaskCenterItemData> tasks = new ArrayList<>();
                for (TaskCenterData group : groups) {
                    for (TaskCenterItemData item : group.getData()) {
                        // 只列运动类任务（运动、帮好友运动、限时运动）
                        Integer type = item.getTaskTypeId();
                        // Comparing an Integer with int literals unboxes it, so the null check
                        // must come first; items with a null type are skipped.
                        if (type != null && (type == 1 || type == 2 || type == 7 || type == 10)) {
                            tasks.add(item);
                        }
                    }
                }
                // The filtered list can be empty when no task matches.
                adapter.setData(tasks);
            } else {
                ToastTool.showLongToast(apiData.get("message").getAsString());
            }
        }, t -> LoadingUtils.closeLoading(getLocalClassName())));
    }

    private void startTask(TaskCenterItemData item) {
        // Tapping a task whose progress status is 2 does nothing.
        if (item.getTaskProgressStatus() != null && item.getTaskProgressStatus() == 2) {
            return;
        }
        // The Gson round trip turns the item into a TaskData, keeping only the fields whose names
        // match; fastjson then serialises the result for the cache.
        SharedSP.saveCache("taskData", JSON.toJSONString(new Gson().fromJson(new Gson().toJson(item), TaskData.class)));
        ARouter.getInstance()
                .build("/runplay/RunMapActivity")
                .withString("runFlag", item.getSportType() != null && item.getSportType() == 1 ? "run" : "step")
                .withString("taskId", item.getTaskId() == null ? "0" : item.getTaskId())
                .withInt("taskTypeId", item.getTaskTypeId())
                .withString("taskRecordId", item.getTaskRecordId() == null ? "0" : item.getTaskRecordId())
                .navigation();
    }
}
