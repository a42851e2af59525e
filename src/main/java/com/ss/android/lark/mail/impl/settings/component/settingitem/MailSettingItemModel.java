/*
 * Pairs an account id with a settings view made at construction. The settings read the service's
 * current user info and are not keyed by the id.
 */
package com.ss.android.lark.mail.impl.settings.component.settingitem;

/**
 * The model of the settings rows of one account.
 */
public class MailSettingItemModel implements ISettingItemModel {
    private final String accountId;
    private final MailAccountSettings settings = new MailAccountSettings();

    public MailSettingItemModel(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public String getAccountId() {
        return accountId;
    }

    @Override
    public MailAccountSettings getSettings() {
        return settings;
    }
}
