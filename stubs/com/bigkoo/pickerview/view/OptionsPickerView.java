/* Stand-in for Android-PickerView (not served here): one to three linked wheels (the second lists
 * the entries of the first's pick, the third those of the second's) under the caller's header
 * layout; returnData hands the picked positions to the listener. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener optionsSelectListener;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes, CustomListener customListener,
                             float lineSpacingMultiplier, int contentTextSize, int textColorCenter) {
        super(context);
        this.optionsSelectListener = listener;
        View header = LayoutInflater.from(context).inflate(layoutRes, contentContainer, false);
        contentContainer.addView(header);
        customListener.customLayout(header);

        LinearLayout wheelRow = new LinearLayout(context);
        contentContainer.addView(wheelRow);
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, contentTextSize, context.getResources().getDisplayMetrics());
        // a wheel shows three rows; the spacing multiplier sets the row height
        int wheelHeight = (int) (3 * textPx * lineSpacingMultiplier);
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextSize(textPx);
                wheel.setTextColor(textColorCenter);
            }
            wheel.setVisibility(View.GONE);
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, wheelHeight, 1));
            wheels[i] = wheel;
        }
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> fillLinked(1));
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> fillLinked(2));
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(wheels[0], options1Items, 0);
        fillLinked(1);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        wheels[0].setValue(option1);
        fillLinked(1);
        if (wheels[1].getVisibility() == View.VISIBLE) {
            wheels[1].setValue(option2);
            fillLinked(2);
        }
    }

    /** Hands the positions now picked to the listener. */
    public void returnData() {
        optionsSelectListener.onOptionsSelect(current(0), current(1), current(2), null);
    }

    private int current(int level) {
        return wheels[level].getVisibility() == View.VISIBLE ? wheels[level].getValue() : 0;
    }

    /** Refills the wheel of the given level (and the ones below) from the picks above it. */
    private void fillLinked(int level) {
        if (level == 1 && options2Items != null) {
            fill(wheels[1], options2Items.get(current(0)), current(1));
        }
        if (options3Items != null) {
            fill(wheels[2], options3Items.get(current(0)).get(current(1)), current(2));
        }
    }

    /** Shows the items on the wheel, keeping the position it had where the new list is long enough. */
    private static void fill(NumberPicker wheel, List<?> items, int position) {
        String[] labels = new String[Math.max(items.size(), 1)];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) labels[i] = String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.min(position, labels.length - 1));
        wheel.setWrapSelectorWheel(false);
        wheel.setVisibility(View.VISIBLE);
    }
}
