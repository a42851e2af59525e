package com.ss.android.lark.mail.impl.service;

import com.ss.android.lark.mail.impl.entity.MailAccountSession;

/**
 * What the mail module's features depend on from the current account.
 */
public final class MailProviderDependency {
    private static final MailProviderDependency INSTANCE = new MailProviderDependency();

    private MailProviderDependency() {
    }

    public static MailProviderDependency getInstance() {
        return INSTANCE;
    }

    /**
     * The account-level gate: on for a third-party client account, whose mail the server does not
     * keep, so server features such as the stranger inbox are off for it.
     */
    public boolean isAccountEnableFg() {
        MailAccountSession session = AccountService.getInstance().getAccountSession();
        return session != null && session.isThirdPartyAccount();
    }
}
