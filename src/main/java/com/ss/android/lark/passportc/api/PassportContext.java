package com.ss.android.lark.passportc.api;

import com.ss.android.lark.passportc.entity.ScopeState;
import com.ss.android.lark.passportc.entity.UserSession;

/**
 * The passport container as app-wide services see it: the current session, the state, and the
 * listeners told of state changes. Callers read the session under several names.
 */
public interface PassportContext {
    UserSession currentSession();

    default UserSession getCurrentSession() {
        return currentSession();
    }

    default UserSession getCurrentUserSession() {
        return currentSession();
    }

    default UserSession getSession() {
        return currentSession();
    }

    ScopeState getState();

    void addListener(PassportListener listener);

    void removeListener(PassportListener listener);

    default void registerListener(PassportListener listener) {
        addListener(listener);
    }
}
