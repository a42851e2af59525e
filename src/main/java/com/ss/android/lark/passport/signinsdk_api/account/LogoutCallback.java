package com.ss.android.lark.passport.signinsdk_api.account;

/**
 * Told once a logout has finished, under either name (a callback overrides one; each hands on to
 * the other).
 */
public interface LogoutCallback {
    default void onLogoutResult(boolean isPassportBiz) {
        onResult(isPassportBiz);
    }

    default void onResult(boolean isPassportBiz) {
        onLogoutResult(isPassportBiz);
    }
}
