/*
 * Bottom sheet with a slide-to-confirm SeekBar. The latest progress is kept in seekIndex. When the
 * finger lifts, a value above 99 dismisses the dialog and fires Call.action(), and anything lower
 * snaps the bar back to 0. The dialog cannot be cancelled, so within this class the slider is the
 * only way to close it.
 */
package com.mitaza.runpay.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.base.BaseDialog;

public class OpenRockDialog extends BaseDialog {
    /*-----------------------参数的设定区--------------------------*/
    /**
     * 回调事件
     */
    private Call call;
    /**
     * Last progress reported by the bar, read when the finger lifts.
     */
    private int seekIndex = 0;

    public OpenRockDialog(@NonNull Context context, int themeResId, Call call) {
        super(context, themeResId);
        this.call = call;
    }

    @Override
    public int getLayout() {
        return R.layout.open_rock_dialog;
    }

    @Override
    protected void initView() {
        SeekBar seekbar = findViewById(R.id.seekbar);

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekIndex = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only progress of 100 or more counts: releasing at 99 resets the bar, while
                // releasing at 100 confirms.
                if (seekIndex > 99) {
                    dialogDismiss();
                    call.action();
                } else {
                    // seekIndex is reset along with the bar, so the stored value matches the bar's
                    // position of 0.
                    seekIndex = 0;
                    seekbar.setProgress(seekIndex);
                }
            }
        });
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initData() {
        setCancelable(false);

    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
    }


    /**
     * 事件（回调参数）
     */
    public interface Call {
        /**
         * 点击的方法
         */
        void action();

    }
}
