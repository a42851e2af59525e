package com.ss.android.lark.mail.impl;

import com.ss.android.lark.mail.impl.service.AccountService;

/**
 * Where the mail module runs: the current account of the user.
 */
public final class MailEnvironment {
    private static final MailEnvironment INSTANCE = new MailEnvironment();

    private MailEnvironment() {
    }

    public static MailEnvironment getInstance() {
        return INSTANCE;
    }

    public String getAccountId() {
        return AccountService.getInstance().getAccountId();
    }
}
