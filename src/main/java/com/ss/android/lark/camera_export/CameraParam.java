package com.ss.android.lark.camera_export;

import java.io.Serializable;

/**
 * How the camera is opened: its type ("system" for the system camera, else the app's own), its
 * mode ("only_photo", "only_video" or "photo_video_both"), and whether results are saved to the
 * gallery.
 */
public class CameraParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String type;
    private String mode;
    private boolean saveGallery;

    public CameraParam(String type, String mode) {
        this.type = type;
        this.mode = mode;
    }

    public String getType() {
        return type;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public boolean isSaveGallery() {
        return saveGallery;
    }

    public void setSaveGallery(boolean saveGallery) {
        this.saveGallery = saveGallery;
    }
}
