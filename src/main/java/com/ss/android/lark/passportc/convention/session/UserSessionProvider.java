package com.ss.android.lark.passportc.convention.session;

import com.ss.android.lark.passportc.entity.UserSession;

/** A page that knows the session of the user it shows. */
public interface UserSessionProvider {
    UserSession getUserSession();
}
