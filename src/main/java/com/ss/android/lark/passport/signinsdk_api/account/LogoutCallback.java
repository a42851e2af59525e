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
        try {
            // Hand on only when onLogoutResult is overridden, so two defaults never call each other.
            if (getClass().getMethod("onLogoutResult", boolean.class).getDeclaringClass()
                    != LogoutCallback.class) {
                onLogoutResult(isPassportBiz);
            }
        } catch (NoSuchMethodException e) {
            // onLogoutResult is declared on this interface; nothing to hand on to otherwise.
        }
    }
}
