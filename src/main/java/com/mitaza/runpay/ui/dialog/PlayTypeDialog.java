/*
 * Top-anchored, full-width menu of three options that highlights the current one and reports the
 * tapped one. The constructor stores the current type; initView binds the three views, colours
 * them through onSelectType and attaches click listeners that pass 1, 2 or 3 to Call.action before
 * dismissing. initData sets nothing, so cancelability is left to the base dialog.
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

public class PlayTypeDialog extends BaseDialog {

    private TextView playType1;
    private TextView playType2;
    private TextView playType3;

    /**
     * Current selection, 0 by default, which matches no option, so nothing is highlighted.
     */
    private int type=0;

    private Call call;

    public PlayTypeDialog(Context context,int type, int theme,Call call) {
        super(context, theme);
        this.call=call;
        this.type=type;
    }

    @Override
    public int getLayout() {
        return R.layout.play_type_dialog;
    }

    @Override
    protected void initView() {
        playType1 = findViewById(R.id.playType1);
        playType2 = findViewById(R.id.playType2);
        playType3  = findViewById(R.id.playType3);
        // Must run after the three findViewById calls, since onSelectType colours those views.
        onSelectType(type);
        playType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped index is reported even when it equals the current type.
                call.action(1);
                dialogDismiss();
            }
        });
        playType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call.action(2);
                dialogDismiss();
            }
        });
        playType3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call.action(3);
                dialogDismiss();
            }
        });
    }

    // Highlights the currently selected type
    private void onSelectType(int type){
        // All three are reset to the default colour first, so exactly one or none ends up
        // highlighted; for example type 2 gives playType2 the accent colour and leaves the others
        // default, while 0 or 4 leaves all three default.
        playType1.setTextColor(getContext().getColor(R.color.color_333333));
        playType2.setTextColor(getContext().getColor(R.color.color_333333));
        playType3.setTextColor(getContext().getColor(R.color.color_333333));
        if (type==1){
            playType1.setTextColor(getContext().getColor(R.color.color_FF6010));
        }else if (type==2){
            playType2.setTextColor(getContext().getColor(R.color.color_FF6010));
        }else if (type==3){
            playType3.setTextColor(getContext().getColor(R.color.color_FF6010));
        }
    }

    @Override
    protected int initGravity() {
        return Gravity.TOP;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = window.getAttributes();
        window.setAttributes(p);
    }

    public interface Call {
        public void action(int type);
    }


}
