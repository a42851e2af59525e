package com.ss.android.lark.setting.api.entity;

import java.io.Serializable;

/** A language the app can show: its locale tag and its name in that language. */
public class ParcelableLanguageInfo implements Serializable {
    private final String languageTag;
    private final String displayName;

    public ParcelableLanguageInfo(String languageTag, String displayName) {
        this.languageTag = languageTag;
        this.displayName = displayName;
    }

    public String getLanguageTag() {
        return languageTag;
    }

    public String getDisplayName() {
        return displayName;
    }
}
