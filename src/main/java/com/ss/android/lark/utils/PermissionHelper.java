/*
 * Turns a runtime permission request into a single boolean callback. requestPermissions subscribes
 * to an RxPermissions request and passes each emitted result to the callback, with any error
 * reported as false. The other two entry points only reorder the arguments or wrap the boolean for
 * storage callers.
 */
package com.ss.android.lark.utils;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.bytedance.supervisor.token.Token;
import com.ss.android.lark.permission.StoragePermissionUtils;
import com.ss.android.lark.permission.rxPermission.RxPermissions;

/**
 * Asks for runtime permissions and tells the callback whether all were granted. The token names
 * the scene the permissions are asked for.
 */
public final class PermissionHelper {
    public interface PermissionCallback {
        void permissionGranted(boolean granted);
    }

    public interface StorageCallback {
        void onResult(StoragePermissionUtils.PermissionState state);
    }

    private PermissionHelper() {
    }

    @SuppressLint("CheckResult")
    public static void requestPermissions(Activity activity, PermissionCallback callback, String[] permissions, Token token) {
        // The returned Disposable is dropped, which is why CheckResult is suppressed. A failed
        // request reaches the callback as false instead of being thrown.
        new RxPermissions(activity).requestWithToken(token, permissions)
                .subscribe(callback::permissionGranted, error -> callback.permissionGranted(false));
    }

    public static void requestTokenPermissions(Activity activity, Token token, PermissionCallback callback, String[] permissions) {
        requestPermissions(activity, callback, permissions, token);
    }

    /**
     * Storage callers get a PermissionState built from the same granted flag.
     */
    public static void requestStoragePermissions(Activity activity, StorageCallback callback, String[] permissions, Token token) {
        requestPermissions(activity, granted -> callback.onResult(new StoragePermissionUtils.PermissionState(granted)),
                permissions, token);
    }
}
