package com.ss.android.vesdk.algorithm;

import android.graphics.Bitmap;

/*
 * Stand-in for the maker's video editing (VE) camera SDK. The camera engine and its frame
 * algorithms (such as the QR code detector) can't be had on this machine: the calls are kept,
 * no frame is ever captured, and nothing is detected.
 */

/** A QR code found in a frame: its text, its box in the frame, the frame and a return code. */
public class VEBachQRCodeResult extends VEScanResult {
    public int retCode;
    public String result;
    public float left;
    public float top;
    public float right;
    public float bottom;
    public Bitmap currentFrame;
    public int currentFrameWidth;
    public int currentFrameHeight;
}
