package com.ss.android.lark.passportc.api;

import com.ss.android.lark.passportc.entity.PassportUser;
import com.ss.android.lark.passportc.entity.UserSession;
import com.ss.android.lark.passportc.entity.UserStatePayload;

/**
 * The passport container as the services of one user scope see it: that user's session and
 * status, and the listeners told of its changes.
 */
public interface PassportService {
    UserSession getCurrentSession();

    default UserSession getUserSession() {
        return getCurrentSession();
    }

    default UserSession getSession() {
        return getCurrentSession();
    }

    PassportUser getUser();

    UserStatePayload getUserStatus();

    default UserStatePayload getStateManager() {
        return getUserStatus();
    }

    void addListener(PassportServiceListener listener);

    void removeListener(PassportServiceListener listener);
}
