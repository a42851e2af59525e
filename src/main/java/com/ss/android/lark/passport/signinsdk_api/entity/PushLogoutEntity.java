package com.ss.android.lark.passport.signinsdk_api.entity;

/**
 * A logout push: the user the server logged out, and why.
 */
public class PushLogoutEntity {
    private String userId;
    private int reason;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }
}
