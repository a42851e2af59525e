package com.ss.android.lark.passport.signinsdk_api.account;

import java.util.Map;

/**
 * A user as a passport server step gives it: the user, and the sessions of the user per domain
 * that come beside it.
 */
public class ResponseUser {
    private User user;
    private Map<String, String> sessionWithDomainMap;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Map<String, String> getSessionWithDomainMap() {
        return sessionWithDomainMap;
    }

    public void setSessionWithDomainMap(Map<String, String> sessionWithDomainMap) {
        this.sessionWithDomainMap = sessionWithDomainMap;
    }
}
