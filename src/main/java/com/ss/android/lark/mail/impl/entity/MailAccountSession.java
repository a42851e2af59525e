package com.ss.android.lark.mail.impl.entity;

/**
 * The account the user is working in, with its settings once they have loaded.
 */
public class MailAccountSession {
    private final MailAccountInfo account;
    private final MailUserInfo userInfo;

    public MailAccountSession(MailAccountInfo account, MailUserInfo userInfo) {
        this.account = account;
        this.userInfo = userInfo;
    }

    public MailAccountInfo getAccount() {
        return account;
    }

    public boolean isThirdPartyAccount() {
        return account != null && account.isThirdParty();
    }

    public MailUserInfo getUserInfo() {
        return userInfo;
    }
}
