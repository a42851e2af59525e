package com.ss.android.lark.passportc.entity;

/**
 * A state of the passport container: the user it is about, if any.
 */
public abstract class ScopeState {
    private final PassportUser user;

    protected ScopeState(PassportUser user) {
        this.user = user;
    }

    public PassportUser getUser() {
        return user;
    }

    public PassportUser stateData() {
        return user;
    }
}
