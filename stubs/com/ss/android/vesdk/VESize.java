package com.ss.android.vesdk;

/*
 * Stand-in for the maker's video editing (VE) camera SDK. The camera engine and its frame
 * algorithms (such as the QR code detector) can't be had on this machine: the calls are kept,
 * no frame is ever captured, and nothing is detected.
 */

/** A size in pixels. */
public class VESize {
    public final int width;
    public final int height;

    public VESize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
