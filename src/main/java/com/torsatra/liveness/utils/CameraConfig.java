/*
 * Static camera values shared across classes: openCamera reads the preview size and writes
 * cameraId and rotation.
 */
package com.torsatra.liveness.utils;

/**
 * 相机预览参数。LivenessMainActivity 打开相机后写入，LivenessDetector 每帧读取。
 * 预览帧为横向（previewWidth > previewHeight），rotation 为帧转正需要顺时针旋转的角度。
 */
public class CameraConfig {
    public static int previewWidth = 640;
    public static int previewHeight = 480;
    public static int rotation = 270;
    public static int cameraId = 1;
}
