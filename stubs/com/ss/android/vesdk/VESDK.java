package com.ss.android.vesdk;

import com.bef.effectsdk.FileResourceFinder;

/*
 * Stand-in for the maker's video editing (VE) camera SDK. The camera engine and its frame
 * algorithms (such as the QR code detector) can't be had on this machine: the calls are kept,
 * no frame is ever captured, and nothing is detected.
 */

/** The SDK's global switches. */
public final class VESDK {
    private static volatile boolean refactorRecorder;
    private static volatile FileResourceFinder resourceFinder;

    private VESDK() {
    }

    public static void enableRefactorRecorder(boolean enable) {
        refactorRecorder = enable;
    }

    public static void setEffectResourceFinder(FileResourceFinder finder) {
        resourceFinder = finder;
    }
}
