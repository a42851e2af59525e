package com.ss.android.lark.maincore.dto;

/** An app on the main tab bar, as the main window hands it to the tab's page. */
public class TabAppInfo extends com.ss.android.lark.maintab.export.TabAppInfo {
    public TabAppInfo(String key) {
        super(key);
    }
}
