/* Stand-in for the native liveness library (com.detect, not served here): a face rectangle. */
package com.detect.live;

public class FaceBox {
    private int left;
    private int top;
    private int right;
    private int bottom;

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    @Override
    public String toString() {
        return "FaceBox{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + "}";
    }
}
