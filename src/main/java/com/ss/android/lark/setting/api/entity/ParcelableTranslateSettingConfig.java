/*
 * Immutable value of the chosen translation target and the auto-translate flag; both are set once
 * in the constructor and only read afterwards.
 */
package com.ss.android.lark.setting.api.entity;

import java.io.Serializable;

/** The user's translation settings: the language to translate into and whether automatically. */
public class ParcelableTranslateSettingConfig implements Serializable {
    /**
     * Not checked for null by the constructor.
     */
    private final String targetLanguage;
    private final boolean autoTranslate;

    public ParcelableTranslateSettingConfig(String targetLanguage, boolean autoTranslate) {
        this.targetLanguage = targetLanguage;
        this.autoTranslate = autoTranslate;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public boolean isAutoTranslate() {
        return autoTranslate;
    }
}
