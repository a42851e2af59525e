package com.ss.android.lark.passport.signinsdk_api.entity;

/**
 * A session-invalid push: the session the server no longer takes, and why.
 */
public class PushSessionEntity {
    private String session;
    private int reason;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }
}
