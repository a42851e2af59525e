package com.ss.android.lark.maintab.export;

/** What a tab of the main bar opens. */
public enum TabAppType {
    APP_TYPE_NATIVE,
    APP_TYPE_CUSTOM_NATIVE,
    APP_TYPE_MINI,
    APP_TYPE_WEB,
    APP_TYPE_OPEN_APP,
    APP_TYPE_URL
}
