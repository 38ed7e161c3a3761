/*
 * Runs a face liveness session one camera preview frame at a time, using two native detectors held
 * by a lazily created singleton. While currentAction is 100, each frame gets a static spoof score
 * and is then checked for face size, position, clarity and pose until one frame is saved, cropped
 * and hashed, which sets passed. Once currentAction holds an action code, each frame is screened
 * for multiple faces, a missing face and clarity. The matching action branch then builds counters
 * across frames and fires the action-done listener once. All cross-frame state lives in fields, so
 * reset() clears it between sessions, and init must succeed before processFrame because
 * processFrame dereferences the detectors it creates.
 */
package com.torsatra.liveness.detect;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceView;

import com.detect.facedetect.FaceDetect;
import com.detect.live.FaceBox;
import com.detect.live.Live;
import com.torsatra.liveness.utils.CameraConfig;
import com.torsatra.liveness.utils.ImageUtils2;
import com.torsatra.liveness.utils.Logger;
import com.torsatra.liveness.utils.hash.HashUtils;

import java.util.Date;

/**
 * Only getInstance and init are synchronized; processFrame and reset read and write the same
 * fields without a lock.
 */
public final class LivenessDetector {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    static LivenessDetector instance;
    /**
     * Read by init to load the live model from assets, so it must be set before init is called.
     */
    public Context context;
    /**
     * All listeners are optional; each notify helper and each inline call checks for null before
     * calling.
     */
    public TipListener tipListener = null;
    public PositionOkListener facePositionListener = null;
    public CaptureListener captureListener = null;
    public ActionDoneListener actionListener = null;
    public NoFaceListener noFaceListener = null;
    public SpoofListener spoofListener =null;
    public MultiFaceListener multiFaceListener;
    public ActionResetListener actionResetListener;
    // 100: no action yet (face positioning), 1: shake head, 2: nod, 7: open mouth, 9: blink
    public int currentAction = 100;
    /**
     * Set only after a frame is captured; after that, every frame seen while currentAction is
     * still 100 notifies capture again.
     */
    private boolean passed = false;
    /**
     * Each done flag is set once, so every action fires the action-done listener at most once
     * until reset.
     */
    private boolean headTurnDone = false;
    private boolean nodDone = false;
    private boolean mouthDone = false;
    private boolean blinkDone = false;
    /**
     * The positioning branch clears it on any bad or blurry frame, while the action branches only
     * add to it; the ">= 3" gates therefore count frames since the last clear or reset.
     */
    public int faceFrameCount;
    /**
     * Starts at 100 so the first smaller yaw becomes the running minimum; the same starting value
     * is used for the other min fields.
     */
    public float minShakeYaw = 100;
    public float maxShakeDis = 0;
    private float minNodPitch = 100;
    public float maxNodDis = 0;
    /**
     * Lowest nonzero mouth height/width ratio seen, used as the closed-mouth baseline.
     */
    public double minMouthRate = 100;
    public double minOpenDis = 0.0;
    /**
     * Counts frames whose opening above baseline exceeds 0.12 and differs from the previous
     * frame's value.
     */
    public int openCount = 0;
    public double lastOpenDis = 0.0;
    /**
     * Lowest nonzero eye height/width ratio seen for each eye; the Diff fields keep the largest
     * rise above it.
     */
    public double minLeftEyeRate = 100;
    public double leftEyeDiff = 0;
    public double minRightEyeRate = 100;
    public double rightEyeDiff = 0;

    /**
     * Consecutive frames in which that eye's ratio rose; any non-rise sets it back to 0.
     */
    public int leftBlinkCnt = 0;
    public int rightBlinkCnt = 0;
    /**
     * noFaceCount counts consecutive empty frames during actions, while multiFaceCount only ever
     * grows until reset, so five multi-face frames in total trigger, not five in a row.
     */
    public int noFaceCount;
    public int multiFaceCount;
    /**
     * Consecutive frames with a rising nonzero pitch.
     */
    public int nodCount = 0;
    public double lastNodPitch = 0.0;
    public int headTurnCnt = 0;
    public double lastHeadPos = 0.0;
    public double lastLeftEyeRate = 0.0;
    public double lastRightEyeRate = 0.0;
    /**
     * Outputs of the capture step, filled once passed turns true and cleared by reset.
     */
    public String passImgPath;
    public String passCutImgPath;
    /**
     * Copied from CameraConfig at the start of every frame.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * Static liveness scorer, created and loaded in init.
     */
    private Live liveDetector;
    private String cachedText1;
    private Handler handler;
    public String passImgHash;
    /**
     * Direction-run state shared by checkHeadShake and the head-turn branch; only reset clears
     * rightOk and leftOk, so a direction reached during one action still counts in a later one.
     */
    public float toLeftCnt = 0;
    public float toRightCnt = 0;
    public float lastYaw = 0;
    public float yawRightDis = 0;
    public boolean rightOk = false;
    public boolean leftOk = false;
    public float yawLeftDis = 0;
    /**
     * Consecutive face-less frames while positioning; drives the repeated tip.
     */
    public int noFaceFrames = 0;
    private FaceDetect faceDetector;
    private String cachedText2;
    private String cachedText3;
    private String cachedText4;
    private String cachedText5;

    /**
     * Resets all detection state.
     */
    public void reset() {
        // Listeners, context, handler and the two detectors are kept; only the per-session
        // counters, flags and outputs are cleared.
        faceFrameCount = 0;
        openCount = 0;
        minShakeYaw = 100;
        maxShakeDis = 0;
        minNodPitch = 100;
        maxNodDis = 0;
        minMouthRate = 100;
        lastOpenDis = 0.0;
        minOpenDis = 0.0;
        minLeftEyeRate = 100;
        leftEyeDiff = 0;
        minRightEyeRate = 100;
        rightEyeDiff = 0;

        // Clearing the spoof counter here means low scores from a previous session never add up
        // with new ones.
        spoofCnt =0;
        currentAction = 100;
        passed = false;
        headTurnDone = false;
        nodDone = false;
        mouthDone = false;
        blinkDone = false;
        lastOpenDis = 0.0;

        leftBlinkCnt = 0;
        rightBlinkCnt = 0;
        lastLeftEyeRate = 0.0;
        lastRightEyeRate = 0.0;
        multiFaceCount = 0;
        noFaceCount = 0;
        passImgPath = null;
        passCutImgPath = null;
        cachedText1 = null;
        cachedText2 = null;
        cachedText3 = null;
        cachedText4 = null;
        passImgHash = null;
        cachedText5 =null;
        nodCount = 0;
        lastNodPitch = 0.0;
        lastHeadPos=0.0;
        headTurnCnt =0;
        // initial_Global is called only when init has already created the face detector, so reset
        // is harmless before init.
        if (faceDetector!=null){
            faceDetector.initial_Global();
        }
        toLeftCnt=0;
        toRightCnt =0;
        lastYaw=0;
        yawRightDis=0;
        rightOk =false;
        leftOk=false;
        yawLeftDis =0;
        noFaceFrames =0;
        badPositionCount=0;
    }

    /**
     * Every notify helper calls its listener synchronously on the thread running processFrame.
     */
    private void notifyTip(String text) {
        if (this.tipListener != null) {
            tipListener.onTip(text);
        }
    }

    private void notifyCapture() {
        if (this.captureListener != null){
            captureListener.onCapture();
        }
    }

    private void notifyActionDone() {
        if (actionListener != null)
            actionListener.onActionDone();
    }

    private void notifyActionReset() {
        if (actionResetListener != null)
            actionResetListener.onActionReset();
    }

    /**
     * Tracks the yaw movement; returns true once the head turned far enough in one direction.
     */
    private boolean checkHeadShake(float pitch, float yaw, float roll) {
        // The running minimum feeds only the log; the result comes from the direction runs below.
        float min = this.minShakeYaw > yaw ? yaw: this.minShakeYaw;
        this.minShakeYaw = min;
        float disMin = Math.abs(yaw - min);

        Logger.debug("isShake headPos: P:"+pitch+" Y:"+yaw+" R:"+roll+" minShake:"+this.minShakeYaw+" disMin:"+disMin+" maxShakeDis:"+maxShakeDis);

        // A rise clears the leftward run, so any reversal restarts counting; a frame with equal
        // yaw changes neither run.
        if (yaw > lastYaw) { // toRightOK
            toLeftCnt = 0;
            yawLeftDis = 0;
            // Example with lastYaw 0: yaws 8, 16, 24 give toRightCnt 3 and yawRightDis 24 >= 20,
            // so the third frame returns true; once rightOk is set, further rightward frames are
            // ignored.
            if (!rightOk) {
                toRightCnt++;
                yawRightDis += (yaw - lastYaw);
                if (toRightCnt >= 3 && yawRightDis >= 20) {
                    rightOk = true;
                    return true;
                }
                Logger.debug("headPos toRightOK: toRightCnt:"+toRightCnt+" yawRightDis:"+yawRightDis+" yaw:"+yaw+" beforeYaw:"+lastYaw);
            }
        }

        if (yaw < lastYaw ) { //toLeftOK
            toRightCnt = 0;
            yawRightDis = 0;
            if (!leftOk) {
                toLeftCnt++;
                // Leftward deltas are negative, so the sum is compared by absolute value.
                yawLeftDis += (yaw - lastYaw);
                if (toLeftCnt >= 3 && Math.abs(yawLeftDis) >= 20) {
                    leftOk = true;
                    return true;
                }
                Logger.debug("headPos toLeftOK: toLeftCnt:"+toLeftCnt+" yawLeftDis:"+yawLeftDis+" yaw:"+yaw+" beforeYaw:"+lastYaw);
            }
        }

        // lastYaw advances only on frames that do not return true.
        lastYaw = yaw;

        return false;
    }

    /**
     * Consecutive static-liveness scores below 0.9 while positioning.
     */
    public int spoofCnt = 0;
    /**
     * Bad-position frames since the last tip or good frame.
     */
    public int badPositionCount =0;

    /**
     * Processes one preview frame; returns 1 if the static liveness check threw, otherwise 0.
     */
    public int processFrame(byte[] data, SurfaceView view, Context context) {
        // Re-read each frame so a changed preview size takes effect immediately.
        previewWidth = CameraConfig.previewWidth;
        previewHeight = CameraConfig.previewHeight;
        // [0] face count, [1] x, [2] y, [3] width, [4] height
        int[] faceArray = faceDetector.detector_GetFaceRect(data, previewHeight, previewWidth);
        Logger.debug("Face0:" + faceArray[0] + " Face1:" + faceArray[1] + " Face2:" + faceArray[2] + " Face3:" + faceArray[3] + " Face4:" + faceArray[4]);
        Logger.debug("curAction: " +currentAction);
        int faceCount = faceArray[0];
        // Computed for every frame; both the positioning and action paths drop frames below 1.3.
        float clarity = faceDetector.detector_GetClarity(data,previewHeight,previewWidth);
        Logger.debug("clarity :"+clarity);
        // static liveness check on the detected face box
        if (faceCount != 0 && currentAction == 100) {
            try{
                // Any zero coordinate or size rejects the frame before scoring and before position
                // checks, so such a frame changes no counters.
                if (faceArray[1] == 0
                        || faceArray[2] == 0
                        || faceArray[3] == 0
                        || faceArray[4] == 0
                        ){
                    Logger.debug("faceRect \u4e0d\u6ee1\u8db3\u6761\u4ef6 :");
                    return 0;
                }
                // Converts x, y, width, height into edges: x 100 and width 200 give left 100 and
                // right 300.
                FaceBox box = new FaceBox();
                box.setLeft(faceArray[1]);
                box.setTop(faceArray[2]);
                box.setRight(faceArray[1] + faceArray[3]);
                box.setBottom(faceArray[2] + faceArray[4]);
                Logger.debug("LIVES:" + box.toString());
                Logger.debug("LIVES:Face0:" + faceArray[0] + " Face1:" + faceArray[1] + " Face2:" + faceArray[2] + " Face3:" + faceArray[3] + " Face4:" + faceArray[4]);
                // Unlike the face detector calls, this one takes width before height, plus the
                // rotation.
                Float trueInfo = liveDetector.detect(data, previewWidth, previewHeight, CameraConfig.rotation, box);
                Logger.debug("LIVES:trueInfo:" + trueInfo);
                // A null score leaves spoofCnt unchanged.
                if (trueInfo != null) {
                    // five low scores in a row count as a spoof
                    if (trueInfo < 0.9f ) {
                        spoofCnt++;
                    }else {
                        spoofCnt=0;
                    }
                    // Scores 0.8, 0.85, 0.5, 0.7, 0.6 fire on the fifth frame; a 0.95 anywhere in
                    // the run sets the count back to 0 first.
                    if(spoofCnt>=5){
                        if (spoofListener!=null){
                            spoofListener.onSpoof();
                        }
                        spoofCnt =0;
                        return 0;
                    }
                }
            }catch (Exception e) {
                Log.e("LiveNessAPP", "STATIC LIVE \u5f02\u5e38", e);
                Logger.debug(e.getMessage());
                return 1;
            }
        }
        // Also reached when no face was found, because the block above only runs for faceCount !=
        // 0.
        if (currentAction == 100) {
            if (passed) {
                notifyCapture();
                return 0;
            } else {

                Logger.debug("FACE_POSITION surfaceView: W:" + view.getWidth() + " H:" + view.getHeight());
                Logger.debug("FACE_POSITION preview: W:" + CameraConfig.previewWidth + " H:" + CameraConfig.previewHeight);
                // Counts above 1 match neither branch below and fall through to return 0, with
                // only noFaceFrames cleared.
                int state = faceArray[0];
                int fx = faceArray[1];
                int fy = faceArray[2];
                int fw = faceArray[3];
                int fh = faceArray[4];
                if (state == 0) {
                    faceFrameCount = 0;
                    noFaceFrames ++;
                    // Because the counter restarts after each tip, the tip repeats every 81
                    // consecutive face-less frames.
                    if (noFaceFrames>80){
                        notifyTip("\u8bf7\u5c06\u8138\u90e8\u5b8c\u5168\u7f6e\u4e8e\u63d0\u793a\u6846\u4e2d");
                        noFaceFrames =0;
                    }
                }else {
                    noFaceFrames =0;
                }
                if (state == 1) {
                    // Tested before this frame is judged, so the tip is sent on the frame after
                    // the 11th bad one.
                    if (badPositionCount >10){
                        notifyTip("\u8bf7\u5c06\u8138\u90e8\u5b8c\u5168\u7f6e\u4e8e\u63d0\u793a\u6846\u4e2d");
                        badPositionCount=0;
                    }
                    // Example: fw 300 over previewWidth 640 gives about 0.47, inside the 0.2 to
                    // 0.6 range.
                    double fwRate = fw * 1.0 / CameraConfig.previewWidth;
                    Logger.debug("FACE_POSITION :" + fwRate);
                    if (fwRate > 0.6) {
                        Logger.debug("FACE_POSITION TOO NEAR!");
                        Logger.debug("FACE_POSITION fx:" + fx + " fy:" + fy + " fw:" + fw + " fh:" + fh);
                        faceFrameCount = 0;
                        badPositionCount++;
                    } else if (fwRate < 0.2) {
                        Logger.debug("FACE_POSITION TOO FAR!");
                        Logger.debug("FACE_POSITION fx:" + fx + " fy:" + fy + " fw:" + fw + " fh:" + fh);
                        faceFrameCount = 0;
                        badPositionCount++;
                    } else {
                        float headP = (fw / 2 + fx) - (CameraConfig.previewWidth / 2);
                        // Horizontal margins are measured against previewHeight and vertical ones
                        // against previewWidth. With previewHeight 480, minRe is 76.8; fx 100 and
                        // fw 250 leave 130 on one side and 100 on the other, so the face passes.
                        double minRe = CameraConfig.previewHeight * 0.16;
                        Logger.debug("FACE_POSITION prvieww:" + CameraConfig.previewWidth + " prviewH:" + CameraConfig.previewHeight);
                        Logger.debug("FACE_POSITION fx:" + fx + " fy:" + fy + " fw:" + fw + " fh:" + fh);
                        Logger.debug("FACE_POSITION headP: " + headP + " minRe:" + minRe);
                        Logger.debug("FACE_POSITION headP: "+ (480 - fx - fw));
                        Logger.debug("FACE_POSITION headP2: " + (CameraConfig.previewHeight - fx - fw));
                        if (CameraConfig.previewHeight - fx - fw < minRe) {
                            Logger.debug("FACE_POSITION TOO LEFT!");
                            faceFrameCount = 0;
                            badPositionCount++;
                        } else if (fx < minRe){
                            Logger.debug("FACE_POSITION TOO RIGHT!");
                            faceFrameCount = 0;
                            badPositionCount++;
                        } else {
                            // With previewWidth 640, minTop is 160, so fy must be at least 160 and
                            // the space below fy + fh at least 160.
                            double minTop = 0.25 * CameraConfig.previewWidth;
                            Logger.debug("FACE_POSITION minTop: " + minTop);
                            if (fy < minTop) {
                                Logger.debug("FACE_POSITION TOO TOP!");
                                faceFrameCount = 0;
                                badPositionCount++;
                            } else {
                                Logger.debug("FACE_POSITION minTop2: " + (CameraConfig.previewWidth - fy - fh) + " y:" + minTop);
                                if (CameraConfig.previewWidth - fy - fh < minTop) {
                                    Logger.debug("FACE_POSITION TOO BOTTOM!");
                                    faceFrameCount = 0;
                                    badPositionCount++;
                                } else {
                                    // A blurry frame clears faceFrameCount but leaves
                                    // badPositionCount alone, so blur alone never triggers the
                                    // position tip.
                                    if(clarity<1.3){
                                        // too blurry
                                        faceFrameCount =0;
                                        notifyTip("");
                                    }else {
                                        // A well placed, sharp frame clears the bad-position run
                                        // and adds one to the good-frame streak.
                                        badPositionCount =0;
                                        faceFrameCount++;

                                        if (facePositionListener != null) {
                                            facePositionListener.onPositionOk();
                                        }

                                        // Indices 1 to 16 hold eight points, read as a width and a
                                        // height segment for each eye; indices 17 to 19 hold
                                        // pitch, yaw and roll.
                                        float[] faceLandmarks = faceDetector.detector_GetLandmarks(data, previewHeight, previewWidth, faceArray, 1);
                                        Logger.debug("PPPOSE: " + faceLandmarks.length);
                                        float x0 = faceLandmarks[1];
                                        float y0 = faceLandmarks[2];
                                        float x1 = faceLandmarks[3];
                                        float y1 = faceLandmarks[4];
                                        float x2 = faceLandmarks[5];
                                        float y2 = faceLandmarks[6];
                                        float x3 = faceLandmarks[7];
                                        float y3 = faceLandmarks[8];
                                        float x4 = faceLandmarks[9];
                                        float y4 = faceLandmarks[10];
                                        float x5 = faceLandmarks[11];
                                        float y5 = faceLandmarks[12];
                                        float x6 = faceLandmarks[13];
                                        float y6 = faceLandmarks[14];
                                        float x7 = faceLandmarks[15];
                                        float y7 = faceLandmarks[16];
                                        float p = faceLandmarks[17];
                                        float y = faceLandmarks[18];
                                        float r = faceLandmarks[19];
                                        Logger.debug("PPPOSE:p:" + p + " y:" + y + " r:" + r);
                                        // The 0.001 added to the denominators in the capture test
                                        // keeps those ratios finite when leftEyeWidth or rightEyeWidth is 0.
                                        double leftEyeWidth = Math.sqrt((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1 ));
                                        double leftEyeHeight = Math.sqrt((x2 - x3) * (x2 - x3) + (y2 - y3) * (y2 - y3));
                                        double rightEyeWidth = Math.sqrt((x4 - x5) * (x4 - x5) + (y4 - y5) * (y4 - y5));
                                        double rightEyeHeight = Math.sqrt((x6 - x7) * (x6 - x7) + (y6 - y7) * (y6 - y7));
                                        // capture once the face is frontal and the eyes are open
                                        if (faceFrameCount >= 3 && (p >= -0.1 && p <= 16 &&
                                                r >= -15 && r <= 15 &&
                                                y >= -15 && y <= 15 &&
                                                leftEyeHeight / (leftEyeWidth + 0.001) > 0.05 &&
                                                rightEyeHeight / (rightEyeWidth + 0.001) > 0.05)) {
                                            // passed guards the save, so only the first qualifying
                                            // frame is written; exceptions from saving or hashing
                                            // are not caught and leave passed false.
                                            if (!passed) {
                                                // Uses the context passed in with this frame, not
                                                // the context field.
                                                passImgPath = ImageUtils2.saveImage(context, data,
                                                        CameraConfig.previewWidth,
                                                        CameraConfig.previewHeight,
                                                        CameraConfig.cameraId,
                                                        CameraConfig.rotation, "1");
                                                passCutImgPath = ImageUtils2.cropFace(data,
                                                        CameraConfig.previewWidth,
                                                        CameraConfig.previewHeight,
                                                        CameraConfig.cameraId,
                                                        CameraConfig.rotation, faceArray);
                                                passImgHash = HashUtils.hash(passCutImgPath).toLowerCase();
                                                passed = true;
                                                notifyCapture();
                                                Logger.debug("PPPOSE:passImgPath"+passImgPath);
                                                Logger.debug("PPPOSE:passCutImg"+passCutImgPath);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Every positioning frame returns here, so the action branches never run while
                // currentAction is 100.
                return 0;
            }
        }
        if (faceCount > 1) {
            multiFaceCount++;
        }
        // Since the counter is never decremented, once it reaches 5 every later frame fires the
        // listener and returns here until reset.
        if (multiFaceCount >= 5) {
            if (multiFaceListener != null)
                multiFaceListener.onMultiFace();
            return 0;
        }
        if (faceCount == 0) {
            noFaceCount++;
        } else {
            noFaceCount = 0;
        }
        // The listener fires on the 10th consecutive empty frame and on each empty frame after
        // that, until a face reappears.
        if (passed && currentAction != 100 && noFaceCount >= 10) {
            if (noFaceListener != null)
                noFaceListener.onNoFace();
            return 0;
        }
        // Blurry frames skip every action branch, so they neither advance nor break any action's
        // counters.
        if(clarity<1.3){
            Logger.debug("\u6e05\u6670\u5ea6\u4f4e");
            return 0;
        }
        if (currentAction == 9 && faceCount == 1) {
            long curTime = (new Date()).getTime();
            if (!blinkDone) {
                Logger.debug("\u7728\u773c\u68c0\u6d4b");
                float[] faceLandmarks = faceDetector.detector_GetLandmarks(data, previewHeight, previewWidth, faceArray, 1);
                float x0 = faceLandmarks[1];
                float y0 = faceLandmarks[2];
                float x1 = faceLandmarks[3];
                float y1 = faceLandmarks[4];
                float x2 = faceLandmarks[5];
                float y2 = faceLandmarks[6];
                float x3 = faceLandmarks[7];
                float y3 = faceLandmarks[8];
                float x4 = faceLandmarks[9];
                float y4 = faceLandmarks[10];
                float x5 = faceLandmarks[11];
                float y5 = faceLandmarks[12];
                float x6 = faceLandmarks[13];
                float y6 = faceLandmarks[14];
                float x7 = faceLandmarks[15];
                float y7 = faceLandmarks[16];
                float p = faceLandmarks[17];
                float y = faceLandmarks[18];
                float r = faceLandmarks[19];
                double leftEyeWidth = Math.sqrt((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1));
                double leftEyeHeight = Math.sqrt((x2 - x3) * (x2 - x3) + (y2 - y3) * (y2 - y3));
                double rightEyeWidth = Math.sqrt((x4 - x5) * (x4 - x5) + (y4 - y5) * (y4 - y5));
                double rightEyeHeight = Math.sqrt((x6 - x7) * (x6 - x7) + (y6 - y7) * (y6 - y7));
                // shaking the head restarts the action
                if (checkHeadShake(p,y,r) && !blinkDone) {
                    notifyActionReset();

                } else {
                    // Example: with a previous ratio of 0.10 as the minimum, ratios 0.18 then 0.25
                    // give leftBlinkCnt 2 and disE 0.15 > 0.12, so the blink passes if
                    // faceFrameCount is at least 3. A zero ratio never becomes the minimum and
                    // breaks the rise run.
                    double dis = leftEyeHeight / leftEyeWidth;
                    if (dis != 0.0) {
                        minLeftEyeRate = minLeftEyeRate > dis ? dis : minLeftEyeRate;
                    }
                    double disE = Math.abs(dis - minLeftEyeRate);
                    leftEyeDiff = leftEyeDiff > disE ? leftEyeDiff : disE;
                    // Counted only on frames where no head shake was detected, unlike the mouth
                    // branch.
                    faceFrameCount += 1;
                    if (!(dis == 0.0) && dis > lastLeftEyeRate) {
                        Logger.debug("INCR:" + dis + " :" + lastLeftEyeRate);
                        leftBlinkCnt += 1;
                    } else {
                        leftBlinkCnt = 0;
                    }
                    lastLeftEyeRate = dis;
                    Logger.debug("EYE left:wi: " + leftEyeWidth + " hi:" + leftEyeHeight + " rate:" + dis + " left_min_rate:" + minLeftEyeRate + " diff:" + disE);

                    double dis2 = rightEyeHeight / rightEyeWidth;
                    if (dis2 != 0.0) {
                        minRightEyeRate = minRightEyeRate > dis2 ? dis2 : minRightEyeRate;
                    }
                    double disE2 = Math.abs(dis2 - minRightEyeRate);
                    rightEyeDiff = rightEyeDiff > disE2 ? rightEyeDiff : disE2;
                    if (!(dis2 == 0.0) && dis2 > lastRightEyeRate) {
                        Logger.debug("INCR:" + dis2 + " :" + lastRightEyeRate);
                        rightBlinkCnt += 1;
                    } else {
                        rightBlinkCnt = 0;
                    }
                    lastRightEyeRate = dis2;
                    Logger.debug("EYE rigth:wi: " + rightEyeWidth + " hi:" + rightEyeHeight + " rate:" + dis2 + " right_min_rate:" + minRightEyeRate + " diff:" + disE2);

                    // Either eye alone can complete the blink.
                    if (faceFrameCount >= 3 && ((disE > 0.12 && leftBlinkCnt >= 2) || (disE2 > 0.12 && rightBlinkCnt >= 2)) && !blinkDone) {
                        blinkDone = true;
                        notifyActionDone();
                    }
                }
            }
            long endTime = (new Date()).getTime();
            Logger.debug("onPreviewFrame blinktime:" + (endTime - curTime));
        }
        if (currentAction == 7 && faceCount == 1 && !mouthDone) {
            Logger.debug("\u5f20\u5634\u68c0\u6d4b");
            // Mode 0 returns four mouth points at indices 1 to 8 and pitch, yaw and roll at 9 to
            // 11.
            float[] faceLandmarks = faceDetector.detector_GetLandmarks(data, previewHeight, previewWidth, faceArray, 0);
            Logger.debug("mouth marks : " + faceLandmarks.length);
            Logger.debug("mouth landmarksnum: " + faceLandmarks[0] + "x0: " + faceLandmarks[1] + " y0: " + faceLandmarks[2] + "x1: " + faceLandmarks[3] + " y1: " + faceLandmarks[4] + "x2: " + faceLandmarks[5] + " y2: " + faceLandmarks[6] + "x3: " + faceLandmarks[7] + " y3: " + faceLandmarks[8]);
            float x0 = faceLandmarks[1];
            float y0 = faceLandmarks[2];
            float x1 = faceLandmarks[3];
            float y1 = faceLandmarks[4];
            float x2 = faceLandmarks[5];
            float y2 = faceLandmarks[6];
            float x3 = faceLandmarks[7];
            float y3 = faceLandmarks[8];
            float p = faceLandmarks[9];
            float y = faceLandmarks[10];
            float r = faceLandmarks[11];
            // The 0.000001 keeps w above zero, so h / w stays finite when the two width points
            // coincide.
            double w = Math.sqrt((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1) + 0.000001);
            double h = Math.sqrt((x2 - x3) * (x2 - x3) + (y2 - y3) * (y2 - y3));
            // Counted before the shake check, so frames that trigger a reset still count.
            faceFrameCount += 1;
            if (checkHeadShake(p,y,r) && !mouthDone) {
                notifyActionReset();
            } else {
                double ratio = h / w;
                if (ratio != 0.0) {
                    minMouthRate = minMouthRate > ratio ? ratio : minMouthRate;
                }
                double disOp = ratio - minMouthRate;
                // Example: with baseline 0.30, ratios 0.45 then 0.50 give openings 0.15 and 0.20,
                // so openCount reaches 2. Two identical consecutive openings are counted once.
                if (disOp > 0.12 && disOp != lastOpenDis) {
                    openCount += 1;
                }
                lastOpenDis = disOp;
                // Keeps the largest opening seen so far.
                minOpenDis = minOpenDis > disOp ? minOpenDis : disOp;
                Logger.debug("mouth rate:" + ratio + " wi:" + w + " hi:" + h + " minOpen:" + minMouthRate + " disOpen:" + disOp + " openCnt:" + openCount + " faceCnt:" + faceFrameCount);
                if (faceFrameCount >= 3 && disOp > 0.12 && openCount >= 2 && !mouthDone) {
                    mouthDone = true;
                    notifyActionDone();
                }
            }
        }
        // Same run logic as checkHeadShake, but it needs only 12 of accumulated yaw and does not
        // return early.
        if (currentAction == 1 && faceCount == 1 && !headTurnDone) {
            Logger.debug("\u6447\u5934\u68c0\u6d4b");
            float[] pos = faceDetector.detector_GetHeadPos(data, previewHeight, previewWidth, faceArray);
            // Index 2 of the head-pose array is read as yaw here; the nod branch reads index 1 as
            // pitch.
            float yaw =pos[2];
            minShakeYaw = this.minShakeYaw > yaw ? yaw : minShakeYaw;
            faceFrameCount += 1;
            if(!(yaw == 0.0) && yaw > lastHeadPos){
                headTurnCnt++;
            }else {
                headTurnCnt = 0;
            }

            // Example with lastYaw 0: yaws 5, 10, 15 give toRightCnt 3 and yawRightDis 15 >= 12 on
            // the third frame, which sets rightOk.
            if (yaw > lastYaw) { // toRightOK
                toLeftCnt = 0;
                yawLeftDis = 0;
                if (!rightOk) {
                    toRightCnt++;
                    yawRightDis += (yaw - lastYaw);
                    if (toRightCnt >= 3 && yawRightDis >= 12) {
                        rightOk = true;
                    }
                    Logger.debug("headPos toRightOK: toRightCnt:"+toRightCnt+" yawRightDis:"+yawRightDis+" yaw:"+yaw+" beforeYaw:"+lastYaw);
                }
            }

            if (yaw < lastYaw ) { //toLeftOK
                toRightCnt = 0;
                yawRightDis = 0;
                if (!leftOk) {
                    toLeftCnt++;
                    yawLeftDis += (yaw - lastYaw);
                    if (toLeftCnt >= 3 && Math.abs(yawLeftDis) >= 12) {
                        leftOk = true;
                    }
                    Logger.debug("headPos toLeftOK: toLeftCnt:"+toLeftCnt+" yawLeftDis:"+yawLeftDis+" yaw:"+yaw+" beforeYaw:"+lastYaw);
                }
            }
            lastYaw = yaw;
            // A turn in either direction completes the action.
            if (faceFrameCount >= 3 && ((leftOk||rightOk)) && !headTurnDone) {
                headTurnDone = true;
                notifyActionDone();
            }
        }
        if (currentAction == 2 && faceCount == 1 && !nodDone) {
            Logger.debug("\u70b9\u5934\u68c0\u6d4b");
            float[] pos = faceDetector.detector_GetHeadPos(data, previewHeight, previewWidth, faceArray);
            float pitch =pos[1];
            minNodPitch = this.minNodPitch > pitch ? pitch : minNodPitch;
            faceFrameCount += 1;
            if(!(pitch == 0.0) && pitch > lastNodPitch){
                nodCount++;
            }else{
                nodCount =0;
            }
            lastNodPitch = pitch;
            // Example with lastNodPitch 0: pitches -5, -1, 2, 6 make -5 the minimum, then three
            // rises give nodCount 3 and disDown 11 >= 10, so the nod passes. A pitch of exactly 0
            // breaks the run.
            float disDown = Math.abs(pitch - minNodPitch);
            this.maxNodDis = this.maxNodDis > disDown ? this.maxNodDis : disDown;
            Logger.debug("headPos: P:"+pos[1]+" Y:"+pos[2]+" R:"+pos[3]+" minNod:"+minNodPitch+" minNod:"+this.minNodPitch+" maxDisNod:"+this.maxNodDis);
            if (faceFrameCount >= 3 && disDown >= 10 && nodCount >=3 && !nodDone) {
                nodDone = true;
                notifyActionDone();
            }
        }
        return 0;
    }

    /**
     * Synchronized, so concurrent first calls still share one instance.
     */
    public static synchronized LivenessDetector getInstance() {
        if (instance != null) {
            return instance;
        } else {
            instance = new LivenessDetector();
            return instance;
        }
    }

    /**
     * Returns 0 at once when the face detector already exists; on either load failure it nulls
     * both detectors and returns 1, so a later call retries from the start. The live model is
     * loaded only in the same call that creates the face detector, and the handler is only stored.
     */
    public synchronized int init(String path, Handler handler) {
        this.handler = handler;
        if (faceDetector == null) {
            faceDetector = new FaceDetect();
            int result = faceDetector.init(path);
            Logger.debug("FACE INIT:" + result);
            if (result != 0) {
                faceDetector = null;
                return 1;
            }
            if (liveDetector == null) {
                liveDetector = new Live();
                int liveResult = liveDetector.loadModel(context.getAssets());
                Logger.debug("LIVE INIT:" + liveResult);
                if (liveResult != 0) {
                    liveDetector = null;
                    faceDetector = null;
                    return 1;
                }
            }
        }
        return 0;
    }

    /**
     * All these callbacks are invoked synchronously from processFrame on the caller's frame
     * thread.
     */
    public interface TipListener{
        void onTip(String tip);
    }
    public interface PositionOkListener{
        void onPositionOk();
    }
    public interface CaptureListener{
        void onCapture();
    }
    public interface ActionDoneListener{
        void onActionDone();
    }
    public interface NoFaceListener{
        void onNoFace();
    }
    public interface SpoofListener{
        void onSpoof();
    }
    public interface MultiFaceListener{
        void onMultiFace();
    }
    /**
     * Fired when a head shake is seen during the blink or mouth action; the action's own counters
     * are left as they are.
     */
    public interface ActionResetListener{
        void onActionReset();
    }
}
