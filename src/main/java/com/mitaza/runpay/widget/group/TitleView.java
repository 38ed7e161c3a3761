/*
 * Builds a top title bar by inflating a layout into this LinearLayout and setting it up from XML
 * attributes. The constructor runs init to read the attributes, then initView to inflate and find
 * the children, then setData to apply text, colors and visibility; setData needs both of the
 * earlier steps done first. Public setters change the same children later. setOnTitleClickListener
 * routes back and right-side taps to one listener, based on which children are visible at the time
 * of that call.
 */
package com.mitaza.runpay.widget.group;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * des：顶部Title
 */

public class TitleView extends LinearLayout {
    private TextView bt_null;                //透明按钮
    private ImageView backView;                //返回按钮
    private TextView titleTextView;            //标题文字内容
    private TextView submitTextView;        //提交
    private ImageView shareView;            //分享按钮
    private AutoRelativeLayout titleLayout;    //底布
    private boolean isBack = false;            //是否显示返回键
    private boolean isShare = false;        //是否显示分享按钮
    private int background;                 //背景颜色
    private int titleColor;                 //标题颜色
    private int submitColor;                //提交字体颜色
    private String title;                  //标题内容
    private String submit;                 //提交字符串

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        initView(context);
        setData();
    }

    /**
     * 功能描述: 参数初始
     *
     * @param context 上下文对象
     * @param attrs   属性集
     */
    private void init(Context context, AttributeSet attrs) {
        // Attributes missing from XML leave title and submit null and fall back to a white
        // background with 333333 text.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        isBack = ta.getBoolean(R.styleable.TitleView_isBack, false);
        isShare = ta.getBoolean(R.styleable.TitleView_isShare, false);
        title = ta.getString(R.styleable.TitleView_title);
        submit = ta.getString(R.styleable.TitleView_submit);
        background = ta.getColor(R.styleable.TitleView_background,getResources().getColor(R.color.color_FFFFFF));
        titleColor = ta.getColor(R.styleable.TitleView_title_color,getResources().getColor(R.color.color_333333));
        submitColor = ta.getColor(R.styleable.TitleView_submit_color, getResources().getColor(R.color.color_333333));
        // Every value is read before the TypedArray is released, since it must not be read after
        // recycle.
        ta.recycle();
    }


    private void initView(Context context) {
        // Children are attached to this view, so the findViewById calls below search the inflated
        // layout.
        LayoutInflater.from(context).inflate(R.layout.widget_group_titleview, this, true);
        bt_null = (TextView) findViewById(R.id.bt_null);
        titleLayout = (AutoRelativeLayout) findViewById(R.id.id_titleView_layout);
        titleTextView = (TextView) findViewById(R.id.id_titleView_text);
        submitTextView = (TextView) findViewById(R.id.id_titleView_submit);
        backView = (ImageView) findViewById(R.id.id_titleView_back);
        shareView = (ImageView) findViewById(R.id.id_titleView_img);
    }

    private void setData() {
        titleTextView.setText(title);
        titleTextView.setTextColor(titleColor);
        // A null or empty submit hides the right text, and a hidden view gets no listener from
        // setOnTitleClickListener.
        if (!TextUtils.isEmpty(submit)) {
            submitTextView.setVisibility(VISIBLE);
            submitTextView.setText(submit);
            submitTextView.setTextColor(submitColor);
        } else {
            submitTextView.setVisibility(GONE);
        }

        if (isBack) {
            backView.setVisibility(VISIBLE);
        } else {
            backView.setVisibility(GONE);
        }

        if (isShare) {
            shareView.setVisibility(VISIBLE);
        } else {
            shareView.setVisibility(GONE);
        }

        titleLayout.setBackgroundColor(background);
    }

    public void setTitle(String title){
        titleTextView.setText(title);
    }

    public void setTitleBackground(Drawable drawable) {
        titleLayout.setBackgroundDrawable(drawable);
    }
    
    public void setTitleBackground(int color) {
        titleLayout.setBackgroundColor(color);
    }

    public void setBackView(int id) {
        ImageUtils.setImageFromResources(id, backView);
    }

    /**
     * Only changes visibility; a view shown after setOnTitleClickListener ran has no click
     * listener until that method is called again.
     */
    public void setSumbitVisibility(int visibility) {
        submitTextView.setVisibility(visibility);
    }

    public void setShareViewVisibility(int visibility) {
        shareView.setVisibility(visibility);
    }

    /**
     * Checks visibility now, so any visibility changes must come before this call. The submit text
     * and the share icon both report onRightClick. A null listener changes nothing and leaves
     * earlier listeners in place.
     */
    public void setOnTitleClickListener(final OnTitleClickListener onButtonClickListener) {
        if (onButtonClickListener != null) {
            if (bt_null.getVisibility() == VISIBLE){
                // The empty listener makes bt_null clickable, so taps on it are consumed and do
                // not reach views behind it.
                bt_null.setOnClickListener(v -> {});
            }
            if (backView.getVisibility() == VISIBLE) {
                backView.setOnClickListener(v -> onButtonClickListener.onBackClick());
            }
            if (submitTextView.getVisibility() == VISIBLE) {
                submitTextView.setOnClickListener(v -> onButtonClickListener.onRightClick());
            }
            if (shareView.getVisibility() == VISIBLE){
                shareView.setOnClickListener(v -> onButtonClickListener.onRightClick());
            }
        }
    }

    /**
     * Callback for title bar taps; onRightClick serves both right-side views.
     */
    public interface OnTitleClickListener {
        void onBackClick();
        void onRightClick();
    }

    /**
     * The value goes through Resources.getColor, so callers pass a color resource id, and the
     * field then holds that id rather than a resolved color.
     */
    public void setSubmitColor(int color) {
        this.submitColor = color;
        submitTextView.setTextColor(getContext().getResources().getColor(submitColor));
    }

}
