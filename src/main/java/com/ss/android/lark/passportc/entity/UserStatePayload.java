package com.ss.android.lark.passportc.entity;

/**
 * What PassportServiceListener is told about a change: the user and the status it has now.
 */
public class UserStatePayload {
    private final PassportUser user;
    private final UserState.Status state;

    public UserStatePayload(PassportUser user, UserState.Status state) {
        this.user = user;
        this.state = state;
    }

    public PassportUser getUser() {
        return user;
    }

    public UserState.Status getState() {
        return state;
    }
}
