package com.ss.android.vesdk;

/*
 * Stand-in for the maker's video editing (VE) camera SDK. The camera engine and its frame
 * algorithms (such as the QR code detector) can't be had on this machine: the calls are kept,
 * no frame is ever captured, and nothing is detected.
 */

/** How recorded audio is encoded. */
public class VEAudioEncodeSettings {
    public static class Builder {
        public VEAudioEncodeSettings Build() {
            return new VEAudioEncodeSettings();
        }
    }
}
