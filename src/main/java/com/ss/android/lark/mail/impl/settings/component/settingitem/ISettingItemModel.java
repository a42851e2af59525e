package com.ss.android.lark.mail.impl.settings.component.settingitem;

/**
 * What a settings row reads: the account it belongs to and that account's settings.
 */
public interface ISettingItemModel {
    /** The settings a row stands for. */
    enum Function {
        FUNC_ATTACHMENT_LOCATION,
        FUNC_AUTO_CC_ACTION,
        FUNC_DISPLAY_WEB_IMAGE_SETTING
    }

    String getAccountId();

    MailAccountSettings getSettings();
}
