package com.bach.sdk;

/** Stand-in for the Bach algorithm SDK's detection rectangle (pixels). */
public class BachRect {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public BachRect() {
    }

    public BachRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int width() {
        return right - left;
    }

    public int height() {
        return bottom - top;
    }

    public boolean isEmpty() {
        return left >= right || top >= bottom;
    }

    @Override
    public String toString() {
        return "BachRect(" + left + ", " + top + ", " + right + ", " + bottom + ")";
    }
}
