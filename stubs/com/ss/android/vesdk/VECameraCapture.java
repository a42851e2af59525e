package com.ss.android.vesdk;

import android.content.Context;

/*
 * Stand-in for the maker's video editing (VE) camera SDK. The camera engine and its frame
 * algorithms (such as the QR code detector) can't be had on this machine: the calls are kept,
 * no frame is ever captured, and nothing is detected.
 */

/**
 * The camera. With no camera engine, open reports a failed open to the state listener and
 * returns -1; the torch, zoom and focus are kept as asked.
 */
public class VECameraCapture {
    public static final int ERROR_NO_CAMERA = -1;

    private VEListener.VECameraStateExtListener stateListener;
    private VECameraSettings settings;
    private VECameraSettings.CAMERA_FLASH_MODE flashMode = VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_OFF;
    private float zoom = 1f;

    public int init(Context context, VECameraSettings cameraSettings) {
        settings = cameraSettings;
        return 0;
    }

    public void setCameraStateListener(VEListener.VECameraStateExtListener listener) {
        stateListener = listener;
    }

    public int open() {
        return open(null);
    }

    public int open(Object token) {
        if (stateListener != null) {
            stateListener.cameraOpenFailed(settings == null ? 0 : settings.facing.ordinal());
        }
        return ERROR_NO_CAMERA;
    }

    public int close() {
        return 0;
    }

    public int close(boolean async) {
        return 0;
    }

    public void stopPreview() {
    }

    public VECameraSettings.CAMERA_FLASH_MODE getFlashMode() {
        return flashMode;
    }

    public void switchTorch(boolean on) {
        flashMode = on ? VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_TORCH
                : VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_OFF;
    }

    public void zoomV2(float zoomValue) {
        zoom = zoomValue;
    }

    public void focusAtPoint(VEFocusSettings focusSettings) {
    }

    public void destroy() {
        stateListener = null;
    }
}
