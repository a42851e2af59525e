package com.ss.android.lark.passport.signinsdk_api.feature.listener.logout;

/**
 * How a logout ended.
 */
public class LogoutResult {
    private final boolean success;
    private final LogoutReason reason;

    public LogoutResult(boolean success, LogoutReason reason) {
        this.success = success;
        this.reason = reason;
    }

    public boolean isSuccess() {
        return success;
    }

    public LogoutReason getReason() {
        return reason;
    }
}
