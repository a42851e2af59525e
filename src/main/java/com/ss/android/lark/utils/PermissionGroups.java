package com.ss.android.lark.utils;

import android.Manifest;

import com.ss.android.lark.permission.StoragePermissionUtils;

/**
 * The runtime permissions that a feature asks for together.
 */
public final class PermissionGroups {
    private static final int MEDIA_IMAGES_AND_VIDEO = 2 | 4;

    private PermissionGroups() {
    }

    public static String[] getCameraPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    public static String[] getAudioPermissions() {
        return new String[]{Manifest.permission.RECORD_AUDIO};
    }

    /** The permissions to save photos and videos to the gallery. */
    public static String[] getStoragePermissions() {
        return StoragePermissionUtils.getPermissionRequest(LarkContext.getApplication(), MEDIA_IMAGES_AND_VIDEO,
                new String[0]).permissions;
    }
}
