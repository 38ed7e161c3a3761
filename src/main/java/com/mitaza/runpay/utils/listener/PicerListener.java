/*
 * Sets up the custom layout of a pickerview dialog: it sets the title, closes the picker on
 * cancel, and on finish returns the selection and then closes. Either picker, or both, can be
 * attached through the setters. Each button clears the references it acts on, so later clicks do
 * nothing until a setter is called again.
 */
package com.mitaza.runpay.utils.listener;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mitaza.runpay.R;

public class PicerListener implements CustomListener {

    String titleStr;

    OptionsPickerView optionsPickerView;
    TimePickerView timePickerView;

    public void setOptionsPickerView(OptionsPickerView optionsPickerView) {
        this.optionsPickerView = optionsPickerView;
    }

    public void setTimePickerView(TimePickerView timePickerView) {
        this.timePickerView = timePickerView;
    }

    public PicerListener(String titleStr) {
        this.titleStr = titleStr;
    }

    @Override
    public void customLayout(View v) {
        // The layout must contain tv_cancel, tv_title and tv_finish, or findViewById returns null
        // and this method throws.
        v.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            if (timePickerView != null) {
                timePickerView.dismiss();
                timePickerView = null;
            }
            if (optionsPickerView != null) {
                optionsPickerView.dismiss();
                optionsPickerView = null;
            }
        });
        TextView title = (TextView) v.findViewById(R.id.tv_title);
        title.setText(this.titleStr);
        v.findViewById(R.id.tv_finish).setOnClickListener(view -> {
            if (timePickerView != null) {
                // returnData runs before dismiss, so the selection is delivered before the picker
                // closes.
                timePickerView.returnData();
                timePickerView.dismiss();
                timePickerView = null;
            }
            if (optionsPickerView != null) {
                optionsPickerView.returnData();
                optionsPickerView.dismiss();
                optionsPickerView = null;
            }
        });
    }

}
