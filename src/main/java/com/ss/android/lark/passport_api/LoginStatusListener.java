package com.ss.android.lark.passport_api;

/**
 * Told when the login status changes; 0 means logged out.
 */
public interface LoginStatusListener {
    void onLoginStatusChanged(int status);
}
