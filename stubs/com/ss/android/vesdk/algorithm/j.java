package com.ss.android.vesdk.algorithm;

/*
 * Stand-in for the maker's video editing (VE) camera SDK. The camera engine and its frame
 * algorithms (such as the QR code detector) can't be had on this machine: the calls are kept,
 * no frame is ever captured, and nothing is detected.
 */

/** The parameters of a multi-code scan: the code formats (b) and whether a frame is kept (c). */
public class j {
    public long b;
    public boolean c;
}
