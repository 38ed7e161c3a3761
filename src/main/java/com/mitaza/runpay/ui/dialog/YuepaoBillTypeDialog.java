/*
 * Bottom-sheet picker for one of five service types, given the current type as an index from 0 to
 * 4. All wiring happens in initView. The five option views are collected in order, and each gets a
 * listener that reports its index through Call.action, repaints the selection and closes the
 * sheet. The starting index is highlighted last, and initData does nothing.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择服务的类型
 */
public class YuepaoBillTypeDialog extends BaseDialog {
    private Call call;
    /**
     * The option highlighted at start. It must be 0 to 4 because selectType indexes textViewList
     * without a bounds check.
     */
    private int Type = 0;
    private List<TextView> textViewList = new ArrayList<>();

    public YuepaoBillTypeDialog(Context context, int type, int themeResId, Call call) {
        super(context, themeResId);
        this.call = call;
        this.Type = type;
    }

    public interface Call {
        void action(int type);
    }

    @Override
    public int getLayout() {
        return R.layout.yuepao_bill_type_view;
    }

    @Override
    protected void initView() {
        TextView selectType1 = (TextView) findViewById(R.id.selectType1);
        TextView selectType2 = (TextView) findViewById(R.id.selectType2);
        TextView selectType3 = (TextView) findViewById(R.id.selectType3);
        TextView selectType4 = (TextView) findViewById(R.id.selectType4);
        TextView selectType5 = (TextView) findViewById(R.id.selectType5);

        // Adding the views in this order makes selectType1 index 0 through selectType5 index 4,
        // which is the value passed to Call.action.
        textViewList.add(selectType1);
        textViewList.add(selectType2);
        textViewList.add(selectType3);
        textViewList.add(selectType4);
        textViewList.add(selectType5);

        TextView bt_close = (TextView) findViewById(R.id.bt_close);
        bt_close.setOnClickListener(v -> {
            dialogDismiss();
        });

        textViewList.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller hears the choice before the highlight changes and the sheet closes,
                // so the repaint is seen only if this instance is shown again.
                call.action(0);
                selectType(0);
                dialogDismiss();
            }
        });

        textViewList.get(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call.action(1);
                selectType(1);
                dialogDismiss();
            }
        });

        textViewList.get(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call.action(2);
                selectType(2);
                dialogDismiss();
            }
        });

        textViewList.get(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call.action(3);
                selectType(3);
                dialogDismiss();
            }
        });

        textViewList.get(4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call.action(4);
                selectType(4);
                dialogDismiss();
            }
        });

        // Must run after the list is filled above; otherwise get(type) would throw
        // IndexOutOfBoundsException on the empty list.
        selectType(Type);
    }

    /**
     * Paints every option with the grey outline, then gives only the chosen index the filled
     * orange background and white text. For type 3, selectType4 is the one highlighted.
     */
    private void selectType(int type) {
        for (int i = 0; i < textViewList.size(); i++) {
            textViewList.get(i).setTextColor(getContext().getResources().getColor(R.color.color_333333));
            textViewList.get(i).setBackgroundResource(R.drawable.draw_50_line_66666);
        }
        textViewList.get(type).setTextColor(getContext().getResources().getColor(R.color.color_FFFFFF));
        textViewList.get(type).setBackgroundResource(R.drawable.draw_50_round_ff6010);
    }


    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Left empty because initView already attaches the listeners and applies the starting
     * selection.
     */
    @Override
    protected void initData() {

    }


    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setAttributes(layoutParams);
    }
}
