package com.ss.android.lark.passport.signinsdk_api.feature.listener.login;

/**
 * Told when a login has ended.
 */
public interface LoginListener {
    void onLoginEnd(LoginContext context);
}
