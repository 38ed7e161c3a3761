/*
 * A TextView that shows scaled compound drawables on its left, top and right. initView reads
 * sizes, spacing, images and an arrow flag from XML, then calls drawRichView. drawRichView turns
 * each drawable into a bitmap, resizes it through drawableSize and installs the results. With the
 * arrow flag, the right slot holds a fixed more-arrow image and the top slot is left out. Setters
 * only store values, except setLeftDrawable, which also schedules a redraw; other changes show
 * after drawRichView is called.
 */
package com.mitaza.runpay.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.utils.general.DelayUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 富文本控件(可设置左右上图片)
 */
public class RichTextView extends AppCompatTextView {
    private Drawable leftDrawable, rightDrawable, topDrawable;//各个方位的图片,长宽单位均为px
    private int mWidth, mHeight, drawablePadding;
    private boolean drawArrow;//是否画右边按钮图标

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        initView(ctx, attrs);
    }

    private void initView(Context ctx, AttributeSet attrs) {
        // attrs is null from the one-argument constructor, and every value then takes the default
        // given below.
        final TypedArray typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.RichTextView);
        mWidth = typedArray.getDimensionPixelSize(R.styleable.RichTextView_drawWidth, 0);
        mHeight = typedArray.getDimensionPixelSize(R.styleable.RichTextView_drawHeight, 0);
        drawablePadding = typedArray.getDimensionPixelSize(R.styleable.RichTextView_drawPadding, 0);
        leftDrawable = typedArray.getDrawable(R.styleable.RichTextView_leftDrawable);
        rightDrawable = typedArray.getDrawable(R.styleable.RichTextView_rightDrawable);
        topDrawable = typedArray.getDrawable(R.styleable.RichTextView_topDrawable);
        drawArrow = typedArray.getBoolean(R.styleable.RichTextView_drawArrow, false);
        typedArray.recycle();

        // The arrow replaces any right drawable given in XML; if the resource bitmap can't be
        // loaded, the XML one stays.
        if (drawArrow) {
            Bitmap bitmap = ImageUtils.getBitmapFromResources(R.mipmap.img_home_more);
            if (null != bitmap) {
                // Resized here with the fixed arguments 16 and 25, not through mWidth and mHeight;
                // drawRichView later installs it as it is.
                rightDrawable = new BitmapDrawable(getResources(), ImageUtils.zoomImage(bitmap, 16, 25));
            }
        }
        drawRichView();
    }

    /**
     * Both width and height go through getPercentHeightSizeBigger, while the padding goes through
     * the width variant. Because the compound padding is set here, it only changes when some slot
     * has a bitmap.
     */
    private Drawable drawableSize(Bitmap bitmap) {
        if (bitmap == null) return null;
        int w = AutoUtils.getPercentHeightSizeBigger(mWidth);
        int h = AutoUtils.getPercentHeightSizeBigger(mHeight);
        int padding = AutoUtils.getPercentWidthSizeBigger(drawablePadding);
        Drawable drawable = new BitmapDrawable(getResources(), ImageUtils.zoomImage(bitmap, w, h));
        setCompoundDrawablePadding(padding);
        return drawable;
    }

//set-------------------------------------------------------------------------------------------------------------------

    //设置图片和文字间距
    public RichTextView setDrawablePadding(int drawablePadding) {
        // Stored only; it is used the next time drawableSize runs and is scaled there the same way
        // as the XML dimension.
        this.drawablePadding = drawablePadding;
        return RichTextView.this;
    }

    public RichTextView setRichHeight(int mHeight) {
        this.mHeight = mHeight;
        return RichTextView.this;
    }

    public RichTextView setRichWidth(int mWidth) {
        this.mWidth = mWidth;
        return RichTextView.this;
    }

    public RichTextView setLeftDrawable(Drawable leftDrawable) {
        this.leftDrawable = leftDrawable;
        // Redraws through a DelayUtils.interval(0) subscription rather than directly; the other
        // setters need an explicit drawRichView call.
        DelayUtils.interval(0).subscribe(aLong -> {
            drawRichView();
        });
        return RichTextView.this;
    }

    public RichTextView setRightDrawable(Drawable rightDrawable) {
        this.rightDrawable = rightDrawable;
        return RichTextView.this;
    }
    public RichTextView setTopDrawable(Drawable topDrawable) {
        this.topDrawable = topDrawable;
        return RichTextView.this;
    }
//function-------------------------------------------------------------------------------------------------------------------

    public void drawRichView() {
        if (drawArrow) {
            // Arrow mode: the left image is resized, the right arrow keeps its own size and the
            // top slot is dropped.
            setCompoundDrawablesWithIntrinsicBounds(drawableSize(ImageUtils.drawableToBitmap(leftDrawable)), null, rightDrawable, null);
        } else {
            // Each slot is resized to the same mWidth by mHeight box, and the bottom slot is
            // always empty.
            setCompoundDrawablesWithIntrinsicBounds(drawableSize(ImageUtils.drawableToBitmap(leftDrawable)),
                    drawableSize(ImageUtils.drawableToBitmap(topDrawable)),
                    drawableSize(ImageUtils.drawableToBitmap(rightDrawable)), null);//左上右下
        }
    }
}
