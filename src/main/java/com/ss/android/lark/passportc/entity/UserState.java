package com.ss.android.lark.passportc.entity;

/**
 * The container's state inside the scope of a user. ONLINE and OFFLINE name the status a user
 * can be in.
 */
public class UserState extends ScopeState {
    public enum Status {
        ONLINE,
        OFFLINE
    }

    public static final Status ONLINE = Status.ONLINE;
    public static final Status OFFLINE = Status.OFFLINE;

    public UserState(PassportUser user) {
        super(user);
    }
}
