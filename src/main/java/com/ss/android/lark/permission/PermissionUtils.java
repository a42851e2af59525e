/*
 * These static checks only report whether the app already holds a runtime permission; they never
 * ask the user for one.
 */
package com.ss.android.lark.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.bytedance.supervisor.token.Token;

/** Checks of runtime permissions. */
public class PermissionUtils {
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCameraPermission(Context context) {
        return hasPermission(context, Manifest.permission.CAMERA);
    }

    /** As hasCameraPermission, on behalf of the scene that the token names. */
    public static boolean hasCameraPermission(Context context, Token token) {
        // The token isn't read, so the result equals the check made without it.
        return hasCameraPermission(context);
    }
}
