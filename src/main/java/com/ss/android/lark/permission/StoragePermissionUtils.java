package com.ss.android.lark.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Storage and media permissions. A media-type mask asks for images (2), video (4) and audio (16);
 * from Android 13 these are separate permissions, before it one storage-read permission covers all.
 */
public class StoragePermissionUtils {
    private static final int MEDIA_IMAGES = 2;
    private static final int MEDIA_VIDEO = 4;
    private static final int MEDIA_AUDIO = 16;

    /** The outcome of a storage permission request. */
    public static class PermissionState {
        public final boolean granted;

        public PermissionState(boolean granted) {
            this.granted = granted;
        }
    }

    /** The permissions to request. */
    public static class PermissionRequest {
        public final String[] permissions;

        PermissionRequest(String[] permissions) {
            this.permissions = permissions;
        }
    }

    /** Whether the app may write to the shared media folders. */
    public static boolean hasWriteMediaPermission(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasPermissions(Context context, int mediaTypes) {
        for (String permission : permissionsFor(mediaTypes)) {
            if (!granted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** The permissions for the media types, then the extra ones given. */
    public static PermissionRequest getPermissionRequest(Context context, int mediaTypes, String[] extra) {
        List<String> permissions = permissionsFor(mediaTypes);
        for (String permission : extra) {
            if (!permissions.contains(permission)) {
                permissions.add(permission);
            }
        }
        return new PermissionRequest(permissions.toArray(new String[0]));
    }

    private static List<String> permissionsFor(int mediaTypes) {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if ((mediaTypes & MEDIA_IMAGES) != 0) {
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
            if ((mediaTypes & MEDIA_VIDEO) != 0) {
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
            }
            if ((mediaTypes & MEDIA_AUDIO) != 0) {
                permissions.add(Manifest.permission.READ_MEDIA_AUDIO);
            }
        } else if ((mediaTypes & (MEDIA_IMAGES | MEDIA_VIDEO | MEDIA_AUDIO)) != 0) {
            permissions.addAll(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE));
        }
        return permissions;
    }

    private static boolean granted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
