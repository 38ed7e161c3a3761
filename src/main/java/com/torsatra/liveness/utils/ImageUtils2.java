/*
 * Converts an NV21 frame to ARGB pixels in plain Java, turns it upright, mirrors it for a front
 * camera and writes a quality-90 JPEG. saveImage keeps the whole frame in the cache directory
 * under a tag-based name, so a repeated tag overwrites the earlier file. cropFace cuts the
 * detected box from the upright image and gives each crop a timestamped name in java.io.tmpdir.
 */
package com.torsatra.liveness.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 预览帧（NV21）转图片：转正（前置摄像头再做镜像）后存为 JPEG，返回文件路径
 */
public class ImageUtils2 {

    /**
     * 保存整帧，文件名 live_&lt;tag&gt;.jpg，存在应用的缓存目录
     */
    public static String saveImage(Context context, byte[] data, int width, int height, int cameraId, int rotation, String tag) {
        // width and height are the frame's size before rotation.
        Bitmap bitmap = upright(data, width, height, cameraId, rotation);
        File file = new File(context.getCacheDir(), "live_" + tag + ".jpg");
        return save(bitmap, file);
    }

    /**
     * 保存人脸区域。faceRect 为检测结果 {人脸数, x, y, 宽, 高}，坐标在转正后的图上
     */
    public static String cropFace(byte[] data, int width, int height, int cameraId, int rotation, int[] faceRect) {
        Bitmap bitmap = upright(data, width, height, cameraId, rotation);
        // Example: box {1, -10, 20, 300, 300} on a 480x640 upright image gives x 0, y 20, w 300, h
        // 300; the box must overlap the image because createBitmap needs positive sizes.
        int x = Math.max(0, faceRect[1]);
        int y = Math.max(0, faceRect[2]);
        int w = Math.min(faceRect[3], bitmap.getWidth() - x);
        int h = Math.min(faceRect[4], bitmap.getHeight() - y);
        Bitmap face = Bitmap.createBitmap(bitmap, x, y, w, h);
        File dir = new File(System.getProperty("java.io.tmpdir"));
        return save(face, new File(dir, "live_face_" + System.currentTimeMillis() + ".jpg"));
    }

    private static Bitmap upright(byte[] data, int width, int height, int cameraId, int rotation) {
        Bitmap frame = Bitmap.createBitmap(nv21ToArgb(data, width, height), width, height, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        // Rotation is applied first and the mirror second, so the flip is horizontal in the
        // upright image.
        matrix.postRotate(rotation);
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            matrix.postScale(-1, 1);
        }
        // For 90 or 270 degrees the result has width and height swapped.
        return Bitmap.createBitmap(frame, 0, 0, width, height, matrix, true);
    }

    private static int[] nv21ToArgb(byte[] data, int width, int height) {
        int[] argb = new int[width * height];
        // The Y plane fills the first width*height bytes and the interleaved V/U bytes follow.
        int frameSize = width * height;
        for (int j = 0; j < height; j++) {
            // Each chroma row has width bytes and serves two Y rows.
            int uvp = frameSize + (j >> 1) * width;
            int u = 0;
            int v = 0;
            for (int i = 0; i < width; i++) {
                int yIndex = j * width + i;
                // Luma is offset by 16 and kept at zero or above.
                int y = Math.max(0, (0xff & data[yIndex]) - 16);
                // A new V,U pair is read on even columns and reused for the odd column; past the
                // end of a short buffer the last pair is kept.
                if ((i & 1) == 0 && uvp + 1 < data.length) {
                    v = (0xff & data[uvp++]) - 128;
                    u = (0xff & data[uvp++]) - 128;
                }
                // Channel values are fixed point with 10 fraction bits.
                int y1192 = 1192 * y;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);
                // The shifts take bits 10 to 17 of each channel into bits 16 to 23 for r, 8 to 15
                // for g and 0 to 7 for b, with alpha fully opaque.
                argb[yIndex] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        return argb;
    }

    private static int clamp(int value) {
        // 262143 is 2^18 - 1, so at most 8 integer bits remain after the 10 fraction bits.
        return value < 0 ? 0 : Math.min(value, 262143);
    }

    private static String save(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger.debug("save image " + file + " : " + e);
            // On a write failure the caller gets null in place of a path.
            return null;
        }
    }
}
