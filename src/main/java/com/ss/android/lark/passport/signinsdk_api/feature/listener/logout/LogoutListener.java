package com.ss.android.lark.passport.signinsdk_api.feature.listener.logout;

/**
 * Told when a logout has ended.
 */
public interface LogoutListener {
    void onLogoutEnd(LogoutResult result);
}
