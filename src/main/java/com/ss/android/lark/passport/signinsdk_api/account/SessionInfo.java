package com.ss.android.lark.passport.signinsdk_api.account;

/** A signed-in session as the web pages of a domain carry it: host URL, cookie name and value. */
public class SessionInfo {
    private final String hostUrl;
    private final String sessionName;
    private final String session;

    public SessionInfo(String hostUrl, String sessionName, String session) {
        this.hostUrl = hostUrl;
        this.sessionName = sessionName;
        this.session = session;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getSession() {
        return session;
    }
}
