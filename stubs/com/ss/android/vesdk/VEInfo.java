package com.ss.android.vesdk;

/*
 * Stand-in for the maker's video editing (VE) camera SDK. The camera engine and its frame
 * algorithms (such as the QR code detector) can't be had on this machine: the calls are kept,
 * no frame is ever captured, and nothing is detected.
 */

/** The info types that the recorder's common callback reports. */
public final class VEInfo {
    public static final int TE_RECORD_INFO_ENGINE_START = 1000;
    public static final int TE_INFO_ENIGMA_RESULT = 1040;
    public static final int TE_INFO_PREVIEW_FIRST_FRAME_SCREEN = 1050;

    private VEInfo() {
    }
}
