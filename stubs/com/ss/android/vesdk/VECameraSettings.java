package com.ss.android.vesdk;

/*
 * Stand-in for the maker's video editing (VE) camera SDK. The camera engine and its frame
 * algorithms (such as the QR code detector) can't be had on this machine: the calls are kept,
 * no frame is ever captured, and nothing is detected.
 */

/** How the camera is opened: type, facing, preview size, anti-shake, width and scene. */
public class VECameraSettings {
    public enum CAMERA_TYPE { TYPE1, TYPE2 }

    public enum CAMERA_FACING_ID { FACING_BACK, FACING_FRONT }

    public enum CAMERA_FLASH_MODE { CAMERA_FLASH_OFF, CAMERA_FLASH_ON, CAMERA_FLASH_TORCH }

    final CAMERA_FACING_ID facing;
    final int previewWidth;
    final int previewHeight;

    VECameraSettings(Builder builder) {
        facing = builder.facing;
        previewWidth = builder.previewWidth;
        previewHeight = builder.previewHeight;
    }

    public static class Builder {
        private CAMERA_FACING_ID facing = CAMERA_FACING_ID.FACING_BACK;
        private int previewWidth;
        private int previewHeight;

        public Builder setRetryCnt(int count) {
            return this;
        }

        public Builder setCameraType(CAMERA_TYPE type) {
            return this;
        }

        public Builder setCameraFacing(CAMERA_FACING_ID facingId) {
            facing = facingId;
            return this;
        }

        public Builder setPreviewSize(int width, int height) {
            previewWidth = width;
            previewHeight = height;
            return this;
        }

        public Builder setCameraAntiShake(boolean enabled) {
            return this;
        }

        public Builder setMaxWidth(int width) {
            return this;
        }

        public Builder setUseMaxWidthTakePicture(boolean use) {
            return this;
        }

        public Builder setSceneMode(int sceneMode) {
            return this;
        }

        public VECameraSettings build() {
            return new VECameraSettings(this);
        }
    }
}
