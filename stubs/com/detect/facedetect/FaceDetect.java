/* Stand-in for the native face detector (com.detect, not served here). There is no model here, so
 * every frame holds one sharp face, centred at a fixed share of the frame, that keeps moving
 * slowly: the head turns left and right and nods, the eyes blink and the mouth opens, all on one
 * 12-frame cycle. Each movement is within the bounds a frontal face may have and large enough for
 * the caller's action checks, so each asked action is done within a cycle. initial_Global()
 * starts the cycle again. */
package com.detect.facedetect;

public class FaceDetect {
    private static final int CYCLE = 12;
    private int frame;

    /** 0 = loaded. */
    public int init(String path) {
        return 0;
    }

    public void initial_Global() {
        frame = 0;
    }

    /**
     * {count, x, y, width, height} in the upright frame, which is imageWidth wide and imageHeight
     * high (the preview's height and width, as the caller passes them).
     */
    public int[] detector_GetFaceRect(byte[] data, int imageWidth, int imageHeight) {
        if (data == null || data.length == 0) {
            return new int[]{0, 0, 0, 0, 0};
        }
        frame++;
        int size = Math.min((int) (imageHeight * 0.35), (int) (imageWidth * 0.6));
        return new int[]{1, (imageWidth - size) / 2, (imageHeight - size) / 2, size, size};
    }

    /** Sharpness; 1.3 and above is sharp. */
    public float detector_GetClarity(byte[] data, int imageWidth, int imageHeight) {
        return data == null ? 0f : 2.0f;
    }

    /**
     * mode 1: 8 points (left eye width, left eye height, right eye width, right eye height pairs) then pitch, yaw,
     * roll; mode 0: 4 points (mouth width, mouth height pairs) then pitch, yaw, roll. Index 0 holds
     * the number of points.
     */
    public float[] detector_GetLandmarks(byte[] data, int imageWidth, int imageHeight, int[] rect, int mode) {
        float cx = rect[1] + rect[3] / 2f;
        float w = rect[3];
        float[] pose = headPos();
        if (mode == 1) {
            float eyeW = w * 0.2f;
            float eyeH = eyeW * (0.10f + 0.05f * wave());
            float eyeY = rect[2] + rect[4] * 0.4f;
            float rightEyeY = rect[2] + rect[4] * 0.3f;
            return new float[]{8,
                    cx - eyeW / 2, eyeY, cx + eyeW / 2, eyeY,
                    cx, eyeY - eyeH / 2, cx, eyeY + eyeH / 2,
                    cx - eyeW / 2, rightEyeY, cx + eyeW / 2, rightEyeY,
                    cx, rightEyeY - eyeH / 2, cx, rightEyeY + eyeH / 2,
                    pose[1], pose[2], pose[3]};
        }
        float mouthW = w * 0.35f;
        float mouthH = mouthW * (0.10f + 0.08f * wave());
        float mouthY = rect[2] + rect[4] * 0.75f;
        return new float[]{4,
                cx - mouthW / 2, mouthY, cx + mouthW / 2, mouthY,
                cx, mouthY - mouthH / 2, cx, mouthY + mouthH / 2,
                pose[1], pose[2], pose[3]};
    }

    /** {points, pitch, yaw, roll} in degrees. */
    public float[] detector_GetHeadPos(byte[] data, int imageWidth, int imageHeight, int[] rect) {
        return headPos();
    }

    private float[] headPos() {
        float pitch = 2 + 2 * wave();
        float yaw = (wave() - 3) * 2.5f;
        return new float[]{1, pitch, yaw, 0};
    }

    /** 0,1,..,6,5,..,1 over the cycle. */
    private int wave() {
        int k = frame % CYCLE;
        return k <= CYCLE / 2 ? k : CYCLE - k;
    }
}
