package com.ss.android.lark.mail.impl.service;

/**
 * The mail module's splash (the page shown while the mail tab first loads). The build has no
 * splash page, so none is ever showing.
 */
public final class MailSplashService {
    private static final MailSplashService INSTANCE = new MailSplashService();

    private MailSplashService() {
    }

    public static MailSplashService getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        return false;
    }
}
