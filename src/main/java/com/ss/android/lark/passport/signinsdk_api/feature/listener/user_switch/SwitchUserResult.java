package com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch;

import com.ss.android.lark.passport.signinsdk_api.account.User;

/**
 * How a switch to another user ended.
 */
public class SwitchUserResult {
    private final boolean success;
    private final boolean canceled;

    private final User user;

    public SwitchUserResult(boolean success, boolean canceled) {
        this(success, canceled, null);
    }

    public SwitchUserResult(boolean success, boolean canceled, User user) {
        this.success = success;
        this.canceled = canceled;
        this.user = user;
    }

    /** The user switched to (null when the switch didn't happen). */
    public User getUser() {
        return user;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
