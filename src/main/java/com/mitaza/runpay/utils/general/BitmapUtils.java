/*
 * Makes darkened or half-transparent copies of a bitmap by drawing it once through a Paint onto a
 * new ARGB_8888 bitmap of the same size; the source bitmap is left unchanged.
 */
package com.mitaza.runpay.utils.general;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * 图片变色工具类，给拖动的悬浮图标提供按下、拖动时的样子
 */
public class BitmapUtils {

    /**
     * 变暗：颜色通道减半，透明度不变
     */
    public static Bitmap createBlackBitmap(Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        // Scales red, green and blue by 0.5 and alpha by 1, so a pixel (200, 100, 50) becomes
        // (100, 50, 25).
        matrix.setScale(0.5f, 0.5f, 0.5f, 1f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        return draw(bitmap, paint);
    }

    /**
     * 半透明：透明度减半
     */
    public static Bitmap createTransparentBitmap(Bitmap bitmap) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 128 out of 255 is about 50% opacity, applied on top of each pixel's own alpha.
        paint.setAlpha(128);
        return draw(bitmap, paint);
    }

    private static Bitmap draw(Bitmap bitmap, Paint paint) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }
}
