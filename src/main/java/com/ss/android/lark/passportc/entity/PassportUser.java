package com.ss.android.lark.passportc.entity;

import com.ss.android.lark.passport.infra.service.PassportUserStore;
import com.ss.android.lark.passport.signinsdk_api.account.User;

/**
 * A user as the passport container hands it to its listeners: the user's session and info, and
 * whether the user is online.
 */
public class PassportUser {
    /** What is known of the user. */
    public static class UserInfo {
        public final String userId;

        public UserInfo(String userId) {
            this.userId = userId;
        }
    }

    private final UserSession session;
    private final UserState.Status userState;

    public PassportUser(UserSession session, UserState.Status userState) {
        this.session = session;
        this.userState = userState;
    }

    public UserSession getUserSession() {
        return session;
    }

    public UserSession getSession() {
        return session;
    }

    public UserSession userSession() {
        return session;
    }

    public UserInfo getUserInfo() {
        return new UserInfo(session.getUserId());
    }

    public UserState.Status getUserState() {
        return userState;
    }

    /** The id of the device login of this user (the stored user's), or null. */
    public String getDeviceLoginId() {
        User user = PassportUserStore.getUser(session.getUserId());
        return user == null ? null : user.getDeviceLoginId();
    }
}
