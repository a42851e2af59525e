package com.ss.android.vesdk;

/*
 * Stand-in for the maker's video editing (VE) camera SDK. The camera engine and its frame
 * algorithms (such as the QR code detector) can't be had on this machine: the calls are kept,
 * no frame is ever captured, and nothing is detected.
 */

/** How recorded video is encoded. */
public class VEVideoEncodeSettings {
    public static class Builder {
        public Builder(int usage) {
        }

        public Builder setVideoRes(int width, int height) {
            return this;
        }

        public Builder setSupportHwEnc(boolean supported) {
            return this;
        }

        public VEVideoEncodeSettings build() {
            return new VEVideoEncodeSettings();
        }
    }
}
