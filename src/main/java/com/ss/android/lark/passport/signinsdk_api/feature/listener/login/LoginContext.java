package com.ss.android.lark.passport.signinsdk_api.feature.listener.login;

/**
 * What a finished login hands its listeners: whether it succeeded, or was canceled.
 */
public class LoginContext {
    private final boolean success;
    private final boolean canceled;

    public LoginContext(boolean success, boolean canceled) {
        this.success = success;
        this.canceled = canceled;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
