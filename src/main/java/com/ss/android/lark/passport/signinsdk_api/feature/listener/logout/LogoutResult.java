/*
 * Carries the outcome of a logout to LogoutListener.onLogoutEnd and to the callbacks of the logout
 * calls: whether it succeeded, the reason, the users logged out and the users left.
 */
package com.ss.android.lark.passport.signinsdk_api.feature.listener.logout;

import com.ss.android.lark.passport.signinsdk_api.account.User;

import java.util.Collections;
import java.util.List;

/**
 * How a logout ended.
 */
public class LogoutResult {
    private final boolean success;
    private final LogoutReason reason;

    private final List<User> logoutUsers;
    private final List<User> remainingUsers;

    /**
     * For results with no user lists: both lists are the immutable Collections.emptyList(), so
     * callers can iterate them without a null check.
     */
    public LogoutResult(boolean success, LogoutReason reason) {
        this(success, reason, Collections.emptyList(), Collections.emptyList());
    }

    /**
     * Keeps both lists exactly as passed, without copying them, so a null list stays null.
     */
    public LogoutResult(boolean success, LogoutReason reason, List<User> logoutUsers, List<User> remainingUsers) {
        this.success = success;
        this.reason = reason;
        this.logoutUsers = logoutUsers;
        this.remainingUsers = remainingUsers;
    }

    /** The users that were logged out. */
    public List<User> getLogoutUsers() {
        return logoutUsers;
    }

    /** The users the device still has. */
    public List<User> getRemainingUsers() {
        return remainingUsers;
    }

    public boolean isSuccess() {
        return success;
    }

    public LogoutReason getReason() {
        return reason;
    }
}
