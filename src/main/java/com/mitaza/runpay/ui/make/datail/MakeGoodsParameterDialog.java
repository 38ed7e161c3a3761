/*
 * Bottom-anchored dialog that lists a product's parameters as rows of name and content. The
 * constructor stores the JSON array. initView finds the list and wires the close button to
 * dialogDismiss. initData turns each array element into a ParameterData and hands the list to a
 * ParameterListAdapter, and initWindow stretches the window to full width.
 */
package com.mitaza.runpay.ui.make.datail;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.mitaza.runpay.ui.make.data.ParameterData;
import com.mitaza.runpay.ui.make.datail.adater.ParameterListAdapter;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.widget.custom.MyListView;

import java.util.ArrayList;
import java.util.List;

public class MakeGoodsParameterDialog extends BaseDialog {

    private Context context;
    private MyListView itemList;
    private LinearLayout bt_close;
    private Call call;
    private JsonArray jsonData;

    /**
     * data must be a JsonArray whose elements are objects, each with a parameterName.
     */
    public MakeGoodsParameterDialog(Context context, int themeResId, JsonArray data, Call call) {
        super(context, themeResId);
        this.call= call;
        this.context= context;
        jsonData= data;
    }

    @Override
    public int getLayout() {
        return R.layout.make_goods_parameter_view;
    }

    @Override
    protected void initView() {
        itemList= (MyListView) findViewById(R.id.itemList);
        bt_close= (LinearLayout) findViewById(R.id.bt_close);

        bt_close.setOnClickListener(v -> dialogDismiss());
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initData() {
        // The back key may cancel the dialog as well as the close button.
        setCancelable(true);

        List<ParameterData> parameterData= new ArrayList<>();
        // Rows keep the array's order; an empty array gives an empty list.
        for(int i= 0; i<jsonData.size(); i++){
            ParameterData p= new ParameterData();
            p.setName(""+jsonData.get(i).getAsJsonObject().get("parameterName").getAsString());
            // parameterContent is optional: an element with only parameterName Size becomes a row
            // Size with empty content.
            if(jsonData.get(i).getAsJsonObject().get("parameterContent")!=null)
                p.setContent(
                        ""+jsonData.get(i).getAsJsonObject().get("parameterContent").getAsString()
                );
            else
                p.setContent("");
            parameterData.add(p);
        }
        ParameterListAdapter parameterListAdapter= new ParameterListAdapter(getContext(), parameterData);
        // itemList is assigned in initView, which must have run before this.
        itemList.setAdapter(parameterListAdapter);
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, with height sized to the
        // list.
        window.setLayout(-1, -2);
        window.setGravity(initGravity());
        // Zero decor padding removes the window's inset so the panel reaches both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setAttributes(attributes);
    }

    public void toastShow(String msg){
        ToastTool.showLongToast(msg);
    }

    public interface Call{
        void action();
    }
}
