/*
 * Maps a user session to its dependency component. Each default method only forwards to
 * getUserComponent with the same session, so an implementation defines just that method and every
 * other name returns the same result unless overridden.
 */
package com.ss.android.lark.passportc.internal;

import com.ss.android.lark.passportc.dwarf.UserComponent;
import com.ss.android.lark.passportc.entity.UserSession;

/**
 * Hands out the dependency component of a user session. Callers ask for it under several names.
 */
public interface PassportAccessor {
    UserComponent getUserComponent(UserSession session);

    default UserComponent get(UserSession session) {
        return getUserComponent(session);
    }

    default UserComponent userContext(UserSession session) {
        return getUserComponent(session);
    }

    default UserComponent getUserScope(UserSession session) {
        return getUserComponent(session);
    }

    default UserComponent scopeFor(UserSession session) {
        return getUserComponent(session);
    }

    default UserComponent accessorFor(UserSession session) {
        return getUserComponent(session);
    }
}
