package com.ss.android.lark.passport.signinsdk_api.account;

/**
 * Told once a logout has finished. Callers report through onResult, which hands on to
 * onLogoutResult.
 */
public interface LogoutCallback {
    void onLogoutResult(boolean isPassportBiz);

    default void onResult(boolean isPassportBiz) {
        onLogoutResult(isPassportBiz);
    }
}
