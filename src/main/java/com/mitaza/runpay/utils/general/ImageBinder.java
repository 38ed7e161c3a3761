/*
 * Passes a bitmap via a Binder; the constructor overwrites one static field shared by all
 * instances.
 */
package com.mitaza.runpay.utils.general;

import android.graphics.Bitmap;
import android.os.Binder;

public class ImageBinder extends Binder {

    private static Bitmap bitmap;

    public ImageBinder(Bitmap bitmap) {
        ImageBinder.bitmap = bitmap;
    }

    public static Bitmap getBitmap() {
        return bitmap;
    }

}
