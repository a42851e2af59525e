package com.ss.android.vesdk.algorithm;

/*
 * Stand-in for the maker's video editing (VE) camera SDK. The camera engine and its frame
 * algorithms (such as the QR code detector) can't be had on this machine: the calls are kept,
 * no frame is ever captured, and nothing is detected.
 */

/** The parameters of a single-code scan: the code formats and the scan mode. a_2 builds it. */
public class VEBachQRCodeParam {
    public enum VE_SCAN_MODE { CAMERA, PICTURE }

    public final int formats;
    public final VE_SCAN_MODE mode;

    VEBachQRCodeParam(int formats, VE_SCAN_MODE mode) {
        this.formats = formats;
        this.mode = mode;
    }

    public static class a_2 {
        private int formats;
        private VE_SCAN_MODE mode = VE_SCAN_MODE.CAMERA;

        public a_2 a(int codeFormats) {
            formats = codeFormats;
            return this;
        }

        public a_2 a(VE_SCAN_MODE scanMode) {
            mode = scanMode;
            return this;
        }

        public VEBachQRCodeParam a() {
            return new VEBachQRCodeParam(formats, mode);
        }
    }
}
