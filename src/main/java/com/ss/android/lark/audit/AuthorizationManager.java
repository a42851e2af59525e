package com.ss.android.lark.audit;

/** The authorization checks of the audit SDK. */
public final class AuthorizationManager {
    /** Told of the result of a permission check. */
    public interface OnPermissionListener {
        void onPermission(int result);
    }

    private AuthorizationManager() {
    }
}
