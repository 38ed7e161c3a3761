/* Stand-in for the native liveness library (com.detect, not served here): the static live check.
 * There is no model here; a face box lying inside the frame scores as live. */
package com.detect.live;

import android.content.res.AssetManager;

public class Live {
    private static final float LIVE = 0.95f;
    private static final float NOT_LIVE = 0.1f;

    /** 0 = loaded. */
    public int loadModel(AssetManager assets) {
        return 0;
    }

    /** The score of the face in box, or null without a frame. */
    public Float detect(byte[] data, int width, int height, int rotation, FaceBox box) {
        if (data == null) {
            return null;
        }
        // the box may be in the upright or the sensor's orientation
        int longSide = Math.max(width, height);
        boolean inside = box.getLeft() >= 0 && box.getTop() >= 0 && box.getRight() <= longSide && box.getBottom() <= longSide
                && box.getRight() > box.getLeft() && box.getBottom() > box.getTop();
        return inside ? LIVE : NOT_LIVE;
    }
}
