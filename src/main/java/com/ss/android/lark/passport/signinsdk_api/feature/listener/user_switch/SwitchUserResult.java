package com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch;

/**
 * How a switch to another user ended.
 */
public class SwitchUserResult {
    private final boolean success;
    private final boolean canceled;

    public SwitchUserResult(boolean success, boolean canceled) {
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
