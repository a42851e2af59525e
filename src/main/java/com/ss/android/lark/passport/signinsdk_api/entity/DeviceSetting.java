package com.ss.android.lark.passport.signinsdk_api.entity;

/**
 * The device's settings as the server holds them: its locale.
 */
public class DeviceSetting {
    private String localeIdentifier;

    public String getLocaleIdentifier() {
        return localeIdentifier;
    }

    public void setLocaleIdentifier(String localeIdentifier) {
        this.localeIdentifier = localeIdentifier;
    }
}
