package com.ss.android.lark.passportc.entity;

/**
 * The session of one user, with whether it is still valid.
 */
public class UserSession {
    public enum Status {
        VALID,
        INVALID
    }

    private final String id;
    private final String userId;
    private final Status status;

    public UserSession(String id, String userId, Status status) {
        this.id = id;
        this.userId = userId;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public Status getStatus() {
        return status;
    }

    /** The key the session is known by (its id). */
    public Object getSessionKey() {
        return id;
    }
}
