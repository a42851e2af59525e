package com.ss.android.lark.mail.impl;

import com.ss.android.lark.appsetting.api.AppSettingStore;

/**
 * The user's mail settings that the app keeps by key.
 */
public final class MailSettingManager {
    /** A setting's value, as a number. */
    public static final class UserSetting {
        public final String key;
        public final Long int_value;

        UserSetting(String key, Long intValue) {
            this.key = key;
            this.int_value = intValue;
        }
    }

    private static final MailSettingManager INSTANCE = new MailSettingManager();

    private MailSettingManager() {
    }

    public static MailSettingManager getInstance() {
        return INSTANCE;
    }

    /** The setting of the key, or null when it is not set or not a number. */
    public UserSetting getUserSetting(String key) {
        String value = AppSettingStore.getInstance().getString("mail_user_setting_" + key, true);
        if (value == null) {
            return null;
        }
        try {
            return new UserSetting(key, Long.parseLong(value.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
