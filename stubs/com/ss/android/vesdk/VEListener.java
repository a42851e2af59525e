package com.ss.android.vesdk;

/*
 * Stand-in for the maker's video editing (VE) camera SDK. The camera engine and its frame
 * algorithms (such as the QR code detector) can't be had on this machine: the calls are kept,
 * no frame is ever captured, and nothing is detected.
 */

/** The SDK's listeners. */
public final class VEListener {
    private VEListener() {
    }

    /** Told when an asynchronous call is done, with its result (0 for success). */
    public interface VECallListener {
        void onDone(int ret);
    }

    /** Told how the camera opens, fails and reports. */
    public interface VECameraStateExtListener {
        void cameraOpenSuccess();

        void cameraOpenFailed(int cameraFacing);

        void onError(int ret, String msg);

        void onInfo(int infoType, int ext, String msg);
    }
}
