package com.ss.android.lark.mail.impl.action;

/**
 * Told whether the request of a mail action succeeded.
 */
public interface ActionResultCallback {
    void onSuccess();

    void onFailure();
}
