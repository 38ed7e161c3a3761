/*
 * Bottom-anchored dialog that offers seven bill-type options and reports the chosen one through
 * Call. initView collects the option views into textViewList in display order, wires each one to
 * report its type code, and highlights the starting selection passed as Type. A click first hands
 * the code to Call, then moves the highlight with selectType, then dismisses. List position and
 * reported code match for the first six options, while the seventh reports 8 from index 6, so the
 * constructor's Type is translated the same way before use.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class BillTypeDialog extends BaseDialog {

    private Call call;
    /**
     * Starting selection; 0 to 6 are used as list indexes directly and 8 stands for the seventh
     * option.
     */
    private int Type=0;
    /**
     * Filled once in initView; positions 0 to 6 are the indexes selectType highlights.
     */
    private List<TextView> textViewList=new ArrayList<>();
    public BillTypeDialog(Context context,int Type, int style, Call call) {
        super(context, style);
        this.call=call;
        this.Type=Type;
    }

    @Override
    public int getLayout() {
        return R.layout.bill_type_view;
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initData() {

    }
    /**
     * Spans the full screen width with height wrapping the content, and zero decor padding lets
     * the sheet meet the screen edges at the bottom.
     */
    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams p = window.getAttributes();
        window.setAttributes(p);
    }

    @Override
    protected void initView() {
        // There is no selectType7 view, so the list holds seven entries, indexes 0 to 6.
        TextView selectType1,selectType2,selectType3,selectType4,selectType5,selectType6,selectType8;
        selectType1=findViewById(R.id.selectType1);
        selectType2=findViewById(R.id.selectType2);
        selectType3=findViewById(R.id.selectType3);
        selectType4=findViewById(R.id.selectType4);
        selectType5=findViewById(R.id.selectType5);
        selectType6=findViewById(R.id.selectType6);
        selectType8=findViewById(R.id.selectType8);
        textViewList.add(selectType1);
        textViewList.add(selectType2);
        textViewList.add(selectType3);
        textViewList.add(selectType4);
        textViewList.add(selectType5);
        textViewList.add(selectType6);
        textViewList.add(selectType8);
        TextView bt_close=findViewById(R.id.bt_close);
        bt_close.setOnClickListener(v -> dialogDismiss());

        // Each option reports its code before updating the highlight and dismissing, so Call sees
        // the choice even though the dialog closes right after.
        textViewList.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        textViewList.get(5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call.action(5);
                selectType(5);
                dialogDismiss();
            }
        });
        // the last option reports type 8 but sits at list index 6
        textViewList.get(6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call.action(8);
                selectType(6);
                dialogDismiss();
            }
        });

        // Maps reported code 8 back to list index 6, e.g. Type 8 highlights selectType8; any other
        // value outside 0 to 6 would make textViewList.get throw.
        if(Type==8)
            Type=6;
        selectType(Type);
    }

    /**
     * Resets every option to the unselected color and outline, then gives only index i the white
     * text and filled background, so exactly one option stays highlighted.
     */
    private void selectType(int i){
        for(int a=0;a<textViewList.size();a++){
            textViewList.get(a).setTextColor(getContext().getResources().getColor(R.color.color_333333));
            textViewList.get(a).setBackgroundResource(R.drawable.draw_50_line_66666);
        }
        textViewList.get(i).setTextColor(getContext().getResources().getColor(R.color.color_FFFFFF));
        textViewList.get(i).setBackgroundResource(R.drawable.draw_50_round_ff6010);
    }

    public interface Call {
        void action(int type);
    }
}
