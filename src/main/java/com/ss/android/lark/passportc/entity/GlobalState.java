package com.ss.android.lark.passportc.entity;

/**
 * The container's state outside any user scope; it names the user whose scope has ended.
 */
public class GlobalState extends ScopeState {
    public GlobalState(PassportUser user) {
        super(user);
    }
}
