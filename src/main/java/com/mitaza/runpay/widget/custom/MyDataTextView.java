/*
 * Builds a row from a layout that holds a title, a tip text and an arrow icon, configured from
 * MyDataTextView XML attributes. Setters change the texts and the tip colour later.
 */
package com.mitaza.runpay.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

public class MyDataTextView extends AutoRelativeLayout {

    private Drawable arrDrawable;
    private int tipColor;
    private int titleColor;
    private boolean isArr;
    private String tipStr;
    private String titleStr;
    private int tipSize;
    private int titleSize;

    private TextView title, tip;

    private ImageView arr;

    public MyDataTextView(Context context) {
        this(context, null);
    }

    public MyDataTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyDataTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyDataTextView);
        // The arrow is shown unless dataArrow is false, and the colours default to the
        // color_999999 and color_333333 resources.
        isArr = a.getBoolean(R.styleable.MyDataTextView_dataArrow, true);
        arrDrawable = a.getDrawable(R.styleable.MyDataTextView_dataArrowIcon);
        titleStr = a.getString(R.styleable.MyDataTextView_dataTitleText);
        tipStr = a.getString(R.styleable.MyDataTextView_dataTipText);

        tipColor = a.getColor(R.styleable.MyDataTextView_dataTipColor, getResources().getColor(R.color.color_999999));
        titleColor = a.getColor(R.styleable.MyDataTextView_dataTitleColor, getResources().getColor(R.color.color_333333));
        // Sizes are plain integers, 32 by default, passed through AutoUtils.getPercentWidthSize
        // and later applied in pixels with COMPLEX_UNIT_PX, so they follow screen width.
        tipSize = AutoUtils.getPercentWidthSize(a.getInteger(R.styleable.MyDataTextView_dataTipSize, 32));
        titleSize = AutoUtils.getPercentWidthSize(a.getInteger(R.styleable.MyDataTextView_dataTitleSize, 32));
        tipStr = a.getString(R.styleable.MyDataTextView_dataTipText);
        // Recycled once every attribute has been read, so the array must not be used after this.
        a.recycle();
        // With a null root the inflated layout's own layout params are dropped, so MATCH_PARENT
        // width and WRAP_CONTENT height are set explicitly before adding it.
        View v = RelativeLayout.inflate(context, R.layout.widget_my_data_text, null);
        // Scales the inflated children's sizes for the current screen.
        AutoUtils.auto(v);
        title = (TextView) v.findViewById(R.id.title);
        tip = (TextView) v.findViewById(R.id.tip);
        arr = (ImageView) v.findViewById(R.id.arr);
        AutoRelativeLayout.LayoutParams lp = new AutoRelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(lp);
        addView(v);
        title.setText(titleStr);
        tip.setText(tipStr);
        title.setTextColor(titleColor);
        tip.setTextColor(tipColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipSize);
        arr.setVisibility(isArr ? View.VISIBLE : View.GONE);
        // Without dataArrowIcon, the icon from the layout stays.
        if (arrDrawable != null) {
            arr.setImageDrawable(arrDrawable);
        }
    }

    public void setTitle(String value) {
        // Stores the value as well as showing it.
        title.setText(titleStr = value);
    }

    public void setTip(String value) {
        tip.setText(tipStr = value);
    }
    /**
     * Takes a colour resource id, not a colour value.
     */
    public void setTipColor(int colorid) {
        tip.setTextColor(getContext().getResources().getColor(colorid));
    }

}
