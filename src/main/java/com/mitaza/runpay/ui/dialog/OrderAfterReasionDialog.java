/*
 * Bottom sheet listing selectable reasons taken from a JsonArray, with a title, a close icon and a
 * confirm button. initData builds a MakeOrderReasionListAdapter and converts each array element
 * into a JsonObject for it. The object the adapter last reports as chosen is kept in
 * reasionConetent. Confirm passes that object to Call and then dismisses, while close dismisses
 * without calling back.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.mitaza.runpay.ui.make.order.adapter.MakeOrderReasionListAdapter;
import com.mitaza.runpay.utils.general.ToastTool;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderAfterReasionDialog extends BaseDialog {
    /*-----------------------参数的设定区--------------------------*/
    /**
     * 回调事件
     */
    private Call call;
    private Context context;
    JsonArray data;
    List<JsonObject> ListData = new ArrayList<>();
    /**
     * Starts as an empty JsonObject, so confirming before any pick sends an empty object rather
     * than null.
     */
    private JsonObject reasionConetent = new JsonObject();
    String title = "";

    /**
     * title and Data are only stored here; they are applied in initData, so Data must be non-null
     * by then.
     */
    public OrderAfterReasionDialog(@NonNull Context context, int themeResId, String title, JsonArray Data, Call call) {
        super(context, themeResId);
        this.call = call;
        this.context = context;
        this.data = Data;
        this.title = title;
    }

    @Override
    public int getLayout() {
        return R.layout.make_after_reasion_dialog;
    }

    MakeOrderReasionListAdapter makeOrderReasionListAdapter;
    private RecyclerView itemRecyclerView;
    private ImageView cancel;
    private TextView titleTip;
    private AutoLinearLayout confirm;

    @Override
    protected void initView() {
        titleTip = findViewById(R.id.titleTip);
        cancel = findViewById(R.id.bt_close);
        confirm = findViewById(R.id.bt_confirm);
        itemRecyclerView = findViewById(R.id.itemRecyclerView);
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initData() {
        setCancelable(true);
        titleTip.setText(title);
        cancel.setOnClickListener(v -> dialogDismiss());

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the dialog is dismissed.
                call.action(reasionConetent);
                dialogDismiss();
            }
        });


        // The adapter starts with the empty ListData and receives the real reasons through setData
        // below; its callback overwrites reasionConetent on each pick.
        makeOrderReasionListAdapter = new MakeOrderReasionListAdapter(context, ListData, new MakeOrderReasionListAdapter.Call() {
            @Override
            public void action(JsonObject Content) {
                reasionConetent = Content;
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        itemRecyclerView.setLayoutManager(linearLayoutManager);
        itemRecyclerView.setAdapter(makeOrderReasionListAdapter);

        List<JsonObject> reasons = new ArrayList();
        // Each element must be a JSON object, because getAsJsonObject throws otherwise; an empty
        // array leaves the list blank.
        for (int i = 0; i < data.size(); i++) {
            reasons.add(data.get(i).getAsJsonObject());
        }
        makeOrderReasionListAdapter.setData(reasons);
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);

    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }


    /**
     * 事件（回调参数）
     */
    public interface Call {
        /**
         * 点击的方法
         */
        void action(JsonObject Content);

    }
}
