/*
 * Wraps image display for ImageViews: most helpers hand a URL, path or resource to Glide with a
 * chosen crop or corner transform, a few convert between Drawable and Bitmap, and a private blur
 * transform is chained with a circle crop for blurred avatars. Resource lookups go through
 * Utils.getContext(), which must be set up first.
 */
package com.mitaza.runpay.utils.general;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.mitaza.runpay.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 图片加载工具类（Glide）
 */
public class ImageUtils {

    //本地资源图片
    public static void setImageFromResources(int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }

    //网络图片
    public static void setImageFromNetwork(String url, ImageView imageView) {
        // Glide.with(imageView) ties the request to the lifecycle of the view's host, so loading
        // stops when that host is destroyed.
        Glide.with(imageView).load(url).into(imageView);
    }

    //网络图片，居中裁剪铺满
    public static void setImageNetwork(String url, ImageView imageView) {
        Glide.with(imageView).load(url).centerCrop().into(imageView);
    }

    //本地相册图片，path 形如 "file:///sdcard/..."
    public static void setImageFromSdCard(String path, ImageView imageView) {
        Glide.with(imageView).load(path).centerCrop().into(imageView);
    }

    //圆形网络图片
    public static void setCircleCropImageFromNetwork(String url, ImageView imageView) {
        Glide.with(imageView).load(url).circleCrop().into(imageView);
    }

    //圆形网络图片，加载中和失败时显示 placeholder
    public static void setCircleCropImageFromNetwork(String url, ImageView imageView, int placeholder) {
        // The same resource is shown while loading and after a failed load, so the view is never
        // left blank by a broken URL.
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).circleCrop().into(imageView);
    }

    //圆形用户头像，没有时显示默认头像
    public static void setCircleCropImageUserFromNetwork(String url, ImageView imageView) {
        setCircleCropImageFromNetwork(url, imageView, R.mipmap.img_user_head);
    }

    //模糊的圆形头像
    public static void setCircleCropImageFromNetworkBlur(String url, ImageView imageView) {
        // Transforms run in the order given: the bitmap is blurred first and then cut to a circle.
        Glide.with(imageView).load(url).transform(new BlurTransformation(), new CircleCrop()).into(imageView);
    }

    //圆角 10 的网络图片
    public static void setCircleImageFromNetwork10(String url, ImageView imageView) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the final cropped
        // frame; the radius is in pixels.
        Glide.with(imageView).load(url).transform(new CenterCrop(), new RoundedCorners(10)).into(imageView);
    }

    //圆角 5 的网络图片
    public static void setCircleImageFromNetwork5(String url, ImageView imageView) {
        Glide.with(imageView).load(url).transform(new CenterCrop(), new RoundedCorners(5)).into(imageView);
    }

    //圆角 10 的图标，不裁剪，保留图标四周的底色
    public static void setCircleImageFromNetwork_bg(String url, ImageView imageView) {
        // Without CenterCrop the image keeps its own proportions and only its corners are rounded.
        Glide.with(imageView).load(url).transform(new RoundedCorners(10)).into(imageView);
    }

    //只有上面两个角为圆角 5 的网络图片
    public static void setCircleImageTopFromNetwork5(Context context, String url, ImageView imageView) {
        // Corner order is top-left, top-right, bottom-right, bottom-left, so only the top edge is
        // rounded; the request follows the lifecycle of the given context rather than the view.
        Glide.with(context).load(url).transform(new CenterCrop(), new GranularRoundedCorners(5, 5, 0, 0)).into(imageView);
    }

    //GIF 动图资源
    public static void setGifImage(int resId, ImageView imageView) {
        Glide.with(imageView).asGif().load(resId).into(imageView);
    }

    public static Drawable getDrawableFromResources(int resId) {
        return ContextCompat.getDrawable(Utils.getContext(), resId);
    }

    public static Bitmap getBitmapFromResources(int resId) {
        // decodeResource returns null when the resource cannot be decoded as a bitmap, for example
        // a vector drawable.
        return BitmapFactory.decodeResource(Utils.getContext().getResources(), resId);
    }

    /**
     * null 时返回 null
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable already holds a bitmap, so it is returned directly instead of being
            // redrawn.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables are drawn at their intrinsic size into a new ARGB_8888 bitmap; the
        // bounds must be set before draw, because draw paints into them.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 缩放到 newWidth × newHeight
     */
    public static Bitmap zoomImage(Bitmap bitmap, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        // Each axis gets its own factor, so the aspect ratio is not kept: 400×200 scaled to
        // 100×100 uses 0.25 and 0.5.
        matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 模糊：先缩小到 1/8 再放大回原尺寸
     */
    private static class BlurTransformation extends BitmapTransformation {
        private static final String ID = "com.mitaza.runpay.utils.general.ImageUtils.BlurTransformation";

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Shrinking by 8 and scaling back up with filtering smooths away detail, so 400×300
            // becomes 50×37 and then 400×300 again; Math.max keeps very small images at least 1
            // pixel wide.
            Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, toTransform.getWidth() / 8), Math.max(1, toTransform.getHeight() / 8), true);
            return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public boolean equals(Object o) {
            // The transform has no parameters, so all instances count as equal and share one hash
            // and one disk cache key, which lets Glide reuse cached results.
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Writing the ID into the digest keeps blurred results cached apart from unblurred
            // ones.
            messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        }
    }
}
