/*
 * Runs a face-liveness screen built in code: it opens the front camera on resume and hands each
 * preview frame to LivenessDetector.getInstance(). The detector reports back through listener
 * fields that onCreate fills; those callbacks move actionIndex through the requested action codes,
 * update the notice and progress bar, and end the screen. The finished flag lets only the first
 * finishWith result through and stops frame processing once set. Camera id and frame rotation
 * reach the detector through the static CameraConfig fields that openCamera writes.
 */
package com.torsatra.liveness;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torsatra.liveness.detect.LivenessDetector;
import com.torsatra.liveness.utils.CameraConfig;
import com.torsatra.liveness.utils.Logger;
import com.torsatra.liveness.utils.UIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 活体检测页面。
 * 入参：Intent 的 Bundle "liveness"：actions（动作代码串，如 "279"：2 点头、7 张嘴、9 眨眼、1 摇头），
 * actionsNum（做几个动作），uiConfig（{@link UIConfig}）。
 * 流程：前置摄像头预览，每帧交给 {@link LivenessDetector}；先摆正人脸抓拍（currentAction 100），
 * 再依次做各个动作，全部完成后 RESULT_OK 返回 Bundle "result"：
 * code（"0" 成功）、msg、passFace（人脸图摘要）、data（JSON，含 requestOrderNo）、passImgPath（抓拍图路径）。
 * 非活体、多人脸、人脸离开时 code 非 0，msg 为原因。
 */
public class LivenessMainActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    /**
     * Digit codes taken from the actions string, at most actionsNum of them.
     */
    private final List<Integer> actions = new ArrayList<>();
    /**
     * Index of the action being asked for; it also equals the number of actions done and is the
     * progress bar value.
     */
    private int actionIndex = 0;
    private UIConfig uiConfig;
    private LivenessDetector detector;
    private Camera camera;
    private SurfaceView surfaceView;
    private TextView notice;
    private ProgressBar progress;
    /**
     * Set by succeed and finishWith; checked by finishWith and onPreviewFrame so later detector
     * callbacks and frames do nothing.
     */
    private boolean finished = false;
    /**
     * The actionListener this instance installed, compared in onDestroy so it only clears
     * listeners that are still its own.
     */
    private Object ownActionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("liveness");
        String codes = bundle == null ? "279" : bundle.getString("actions", "279");
        // actionsNum must be numeric or parseInt throws; a value above the code count just uses
        // every digit.
        int number = bundle == null ? codes.length() : Integer.parseInt(bundle.getString("actionsNum", String.valueOf(codes.length())));
        for (int i = 0; i < codes.length() && actions.size() < number; i++) {
            // Example: actions "2791" with actionsNum "2" gives [2, 7]; a non-digit character
            // gives an out-of-range value such as 49 for 'a'.
            actions.add(codes.charAt(i) - '0');
        }
        uiConfig = bundle != null && bundle.getSerializable("uiConfig") != null ? (UIConfig) bundle.getSerializable("uiConfig") : new UIConfig();
        // Must follow the parsing above, because the progress bar's maximum is actions.size(), and
        // must precede the listeners, which use notice and progress.
        initView();

        detector = LivenessDetector.getInstance();
        detector.context = getApplicationContext();
        // A non-zero return ends the screen before any listener is set, so onDestroy leaves the
        // detector's listeners untouched.
        if (detector.init(getFilesDir() + "/liveness_model", new Handler(Looper.getMainLooper())) != 0) {
            finishWith("1", "活体检测初始化失败");
            return;
        }
        detector.reset();
        detector.tipListener = tip -> {
            // Empty tips are ignored so the current instruction stays on screen.
            if (!tip.isEmpty()) notice.setText(tip);
        };
        detector.captureListener = () -> {
            // 抓拍后每帧都会回调，只在定位阶段切到第一个动作
            if (detector.currentAction == 100) {
                nextAction();
            }
        };
        detector.actionListener = () -> {
            // With actions [2, 7, 9], the third completion makes actionIndex 3, and nextAction
            // then calls succeed.
            actionIndex++;
            progress.setProgress(actionIndex);
            nextAction();
        };
        detector.actionResetListener = () -> notice.setText("请保持头部不要晃动");
        detector.spoofListener = () -> finishWith("2", "未通过活体检测，请本人正对屏幕重新认证");
        detector.multiFaceListener = () -> finishWith("3", "检测到多张人脸，请保证只有本人在画面中");
        detector.noFaceListener = () -> finishWith("4", "未检测到人脸，请重新认证");
        // Taken after actionListener is assigned so onDestroy can recognise it.
        ownActionListener = detector.actionListener;
        notice.setText("请将脸部置于提示框中");
    }

    private void initView() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(color(uiConfig.getBottomAreaBgColor()));
        surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(uiConfig.getNavTitle());
        title.setTextColor(color(uiConfig.getNavTitleColor()));
        // Sizes are parsed as floats; non-numeric config text throws here while the screen is
        // being built.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(uiConfig.getNavTitleSize()));
        title.setBackgroundColor(color(uiConfig.getNavBgColor()));
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, dp(12), 0, dp(12));
        column.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        notice = new TextView(this);
        notice.setTextColor(color(uiConfig.getNoticeTextColor()));
        notice.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(uiConfig.getNoticeTextSize()));
        notice.setGravity(Gravity.CENTER);
        notice.setPadding(0, dp(16), 0, dp(8));
        column.addView(notice, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        progress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // One progress step per requested action.
        progress.setMax(actions.size());
        progress.setProgressTintList(ColorStateList.valueOf(color(uiConfig.getRoundProgressColor())));
        progress.setProgressBackgroundTintList(ColorStateList.valueOf(color(uiConfig.getRoundBgColor())));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(6));
        lp.setMargins(dp(48), 0, dp(48), 0);
        column.addView(progress, lp);
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /**
     * 切到下一个动作，没有了就返回成功
     */
    private void nextAction() {
        // With an empty action list, for example actionsNum "0", the first capture callback
        // succeeds straight away.
        if (actionIndex >= actions.size()) {
            succeed();
            return;
        }
        int action = actions.get(actionIndex);
        // Moving currentAction off 100 also makes later capture callbacks do nothing.
        detector.currentAction = action;
        switch (action) {
            case 1:
                notice.setText("请缓慢摇头");
                break;
            case 2:
                notice.setText("请缓慢点头");
                break;
            case 7:
                notice.setText("请张嘴");
                break;
            case 9:
                notice.setText("请眨眨眼");
                break;
            // Unknown codes leave the previous notice text in place.
            default:
                break;
        }
    }

    private void succeed() {
        JSONObject data = new JSONObject();
        try {
            // "LV" plus the first 20 hex digits of a random UUID with dashes removed, uppercased:
            // 22 characters.
            data.put("requestOrderNo", "LV" + UUID.randomUUID().toString().replace("-", "").substring(0, 20).toUpperCase());
        } catch (JSONException e) {
            // On failure data stays an empty JSON object.
            Logger.debug(e.toString());
        }
        Bundle result = new Bundle();
        result.putString("code", "0");
        result.putString("msg", "活体检测通过");
        result.putString("passFace", detector.passImgHash);
        result.putString("data", data.toString());
        result.putString("passImgPath", detector.passImgPath);
        // Marks the screen done so any later finishWith call and later frames are ignored.
        finished = true;
        // Failures also return RESULT_OK, so the caller must read the code in the result bundle.
        setResult(RESULT_OK, new Intent().putExtra("result", result));
        finish();
    }

    private void finishWith(String code, String msg) {
        // Detectors can report the same failure on several frames; only the first result is set.
        if (finished) {
            return;
        }
        finished = true;
        Bundle result = new Bundle();
        result.putString("code", code);
        result.putString("msg", msg);
        setResult(RESULT_OK, new Intent().putExtra("result", result));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without permission the camera waits for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not checked; an empty grantResults, as when the request is cancelled,
        // counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            finishWith("5", "无法打开摄像头，请检查相机权限");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Released on every pause; onResume opens it again because camera is null by then.
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are cleared only when actionListener is still this instance's, so ones set
        // later by another instance stay in place.
        if (detector != null && ownActionListener != null && detector.actionListener == ownActionListener) {
            detector.tipListener = null;
            detector.captureListener = null;
            detector.actionListener = null;
            detector.actionResetListener = null;
            detector.spoofListener = null;
            detector.multiFaceListener = null;
            detector.noFaceListener = null;
        }
    }

    private void openCamera() {
        // onResume and the permission result can both reach here; the null check keeps one open
        // camera.
        if (camera != null) {
            return;
        }
        // Camera 0 is used when no front-facing camera is found.
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            finishWith("5", "无法打开摄像头，请检查相机权限");
            return;
        }
        // Re-read for the chosen id, since after a loop with no front camera info holds the last
        // camera's data.
        Camera.getCameraInfo(cameraId, info);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(CameraConfig.previewWidth, CameraConfig.previewHeight);
        camera.setParameters(parameters);
        // 画面转正的角度：前置摄像头还要抵消镜像
        int degrees = getWindowManager().getDefaultDisplay().getRotation() * 90;
        // Example: front camera with orientation 270 and display rotation 0 gives (270 + 0) % 360
        // = 270, then (360 - 270) % 360 = 90.
        int display = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - (info.orientation + degrees) % 360) % 360
                : (info.orientation - degrees + 360) % 360;
        camera.setDisplayOrientation(display);
        CameraConfig.cameraId = cameraId;
        // Same example: frames need 270, before the mirroring that ImageUtils2 applies for front
        // cameras; a back camera with orientation 90 at rotation 0 gives 90.
        CameraConfig.rotation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (info.orientation + degrees) % 360 : (info.orientation - degrees + 360) % 360;
        camera.setPreviewCallback(this);
        // If the surface is not ready yet, surfaceCreated starts the preview instead.
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            startPreview(surfaceView.getHolder());
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            // A surface that cannot take the preview ends the screen with code "5".
            finishWith("5", "无法打开摄像头，请检查相机权限");
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is removed before stopping so no frame arrives for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames still queued after the result is set are dropped.
        if (finished) {
            return;
        }
        detector.processFrame(data, surfaceView, this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The camera may still be waiting on permission; openCamera then starts the preview
        // itself.
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // Only the preview stops; the camera itself is released in onPause.
            camera.stopPreview();
        }
    }

    private int dp(int value) {
        // Example: at density 2, dp(12) is 24 px; the cast truncates fractions.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static int color(String hex) {
        // Config colors carry no "#"; "FF6010" becomes "#FF6010", an opaque color, and malformed
        // text throws IllegalArgumentException.
        return Color.parseColor("#" + hex);
    }
}
