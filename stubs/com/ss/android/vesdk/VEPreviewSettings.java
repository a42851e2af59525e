package com.ss.android.vesdk;

/*
 * Stand-in for the maker's video editing (VE) camera SDK. The camera engine and its frame
 * algorithms (such as the QR code detector) can't be had on this machine: the calls are kept,
 * no frame is ever captured, and nothing is detected.
 */

/** How the preview runs: its size, detection, buffers, effects and processing graph. */
public class VEPreviewSettings {
    public enum VERecordGraphType { DEFAULT_GRAPH, QR_CODE_GRAPH }

    public static class Builder {
        public Builder setRenderSize(VESize size) {
            return this;
        }

        public Builder setAsyncDetection(boolean async) {
            return this;
        }

        public Builder disableEffectInternalSetting(boolean disable) {
            return this;
        }

        public Builder enable3buffer(boolean enable) {
            return this;
        }

        public Builder enableEffectRT(boolean enable) {
            return this;
        }

        public Builder setGraphMode(VERecordGraphType type) {
            return this;
        }

        public VEPreviewSettings build() {
            return new VEPreviewSettings();
        }
    }
}
