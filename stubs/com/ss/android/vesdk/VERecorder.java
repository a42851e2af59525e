package com.ss.android.vesdk;

import android.content.Context;
import android.view.Surface;

import com.ss.android.vesdk.algorithm.VEBachQRCodeParam;
import com.ss.android.vesdk.algorithm.j;
import com.ss.android.vesdk.lens.VELumaDetectParams;

/*
 * Stand-in for the maker's video editing (VE) camera SDK. The camera engine and its frame
 * algorithms (such as the QR code detector) can't be had on this machine: the calls are kept,
 * no frame is ever captured, and nothing is detected.
 */

/**
 * The recorder that runs the camera's frames through the SDK's processing graph. Starting the
 * preview starts the engine (reported to the common callback); as no frame comes, no scan or
 * lens result is ever reported.
 */
public class VERecorder {
    /** Told the engine's info: its type, two arguments and a message. */
    public interface VECommonCallback {
        void onCallback(int type, int arg, float fArg, String msg);
    }

    /** Told the result of a lens detection on the frames. */
    public interface VERecorderLensCallback {
        void onSuccess(int flag, float result, int cameraId);

        void onError(int flag, int cameraId, String msg);

        void onInfo(int flag, int info, int cameraId, String msg);
    }

    private final String workspace;
    private VECommonCallback commonCallback;
    private VECameraCapture capture;
    private boolean scanning;

    public VERecorder(String workspace, Context context) {
        this.workspace = workspace;
    }

    public void setCommonCallback(VECommonCallback callback) {
        commonCallback = callback;
    }

    public int init(VECameraCapture cameraCapture, VEVideoEncodeSettings videoSettings,
            VEAudioEncodeSettings audioSettings, VEPreviewSettings previewSettings) {
        capture = cameraCapture;
        return 0;
    }

    public void startPreviewAsync(Surface surface, VEListener.VECallListener listener) {
        if (commonCallback != null) {
            commonCallback.onCallback(VEInfo.TE_RECORD_INFO_ENGINE_START, 0, 0f, "engine started");
        }
        if (listener != null) {
            listener.onDone(0);
        }
    }

    public void changeSurface(Surface surface) {
    }

    public void stopPreviewAsync(VEListener.VECallListener listener) {
        if (listener != null) {
            listener.onDone(0);
        }
    }

    public void enableBachScan(boolean enable, VEBachQRCodeParam param) {
        scanning = enable;
    }

    public void enableBachScan(boolean enable, j param) {
        scanning = enable;
    }

    public void setScanListener(com.ss.android.vesdk.g.b_2 listener) {
    }

    public void setLensParams(VELumaDetectParams params, VERecorderLensCallback callback) {
    }

    public void onDestroy() {
        scanning = false;
        commonCallback = null;
        capture = null;
    }
}
