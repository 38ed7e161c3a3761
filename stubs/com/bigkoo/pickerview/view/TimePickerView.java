/* Stand-in for Android-PickerView (not served here): a date picker in the bottom dialog;
 * returnData hands the picked date to the listener. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener timeSelectListener;
    private final DatePicker datePicker;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.timeSelectListener = listener;
        datePicker = new DatePicker(context);
        contentContainer.addView(datePicker);
    }

    public void returnData() {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        timeSelectListener.onTimeSelect(date.getTime(), null);
    }
}
