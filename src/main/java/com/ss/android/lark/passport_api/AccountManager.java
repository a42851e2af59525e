package com.ss.android.lark.passport_api;

/**
 * The account that is signed in: its session id and alias.
 */
public interface AccountManager {
    String getSessionId();

    String getAlias();
}
