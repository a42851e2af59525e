/*
 * Answers the browser's language queries on the calling thread. Each getter builds a
 * ParcelableLanguageInfo, a list of them or a translate config, then passes it straight to the
 * matching callback's onSuccess, which converts it to JSON for the page's callback. The current
 * locale comes from the language manager, and the JVM default is used when that reports none.
 */
package com.ss.android.lark.platform.browser;

import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.browser.dependency.IBrowserModuleDependency;
import com.ss.android.lark.language.LanguageManager;
import com.ss.android.lark.setting.api.entity.ParcelableLanguageInfo;
import com.ss.android.lark.setting.api.entity.ParcelableTranslateSettingConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Browser-facing language dependency: the app's language and translation settings, read from the
 * language manager and handed to pages through the converting callbacks CurrentLanguageCallback,
 * SupportedLanguagesCallback and TranslateSettingCallback.
 */
public class BrowserLanguageDependency implements IBrowserModuleDependency.ILanguageDependency {
    final BrowserModuleDependencyImpl impl;

    BrowserLanguageDependency(BrowserModuleDependencyImpl impl) {
        this.impl = impl;
    }

    /**
     * Both fields come from the locale itself, and the display name is written in that locale's
     * own language, so the ja-JP entry is named in Japanese.
     */
    private static ParcelableLanguageInfo info(Locale locale) {
        return new ParcelableLanguageInfo(locale.toLanguageTag(), locale.getDisplayName(locale));
    }

    private static Locale current() {
        Locale locale = LanguageManager.getInstance().getLanguageConfig().getCurrentLocale();
        // The null check keeps info() and getLanguage() from failing when the language config has
        // no current locale.
        return locale == null ? Locale.getDefault() : locale;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getCurrentLanguage(IGetDataCallback<Object> callback) {
        new CurrentLanguageCallback(this, callback).onSuccess(info(current()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getSupportedLanguages(IGetDataCallback<Object> callback) {
        List<ParcelableLanguageInfo> list = new ArrayList<>();
        // The supported list is this fixed set of three tags in this order and does not consult
        // the language manager.
        for (String tag : new String[]{"en-US", "zh-CN", "ja-JP"}) {
            list.add(info(Locale.forLanguageTag(tag)));
        }
        new SupportedLanguagesCallback(this, callback).onSuccess(list);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getTranslateSetting(IGetDataCallback<Object> callback) {
        // Only the language subtag is used as the target, so zh-CN gives "zh". Auto-translate is
        // always false.
        new TranslateSettingCallback(this, callback).onSuccess(new ParcelableTranslateSettingConfig(current().getLanguage(), false));
    }

    /** Hands the translation settings to the page's callback in the browser's form. */
    @SuppressWarnings("unchecked")
    void deliverTranslateSettingConfig(ParcelableTranslateSettingConfig config, IGetDataCallback delegate) {
        // A missing delegate or config ends the request with neither onSuccess nor onError.
        if (delegate != null && config != null) {
            delegate.onSuccess(EasterEggStatistics.convertTranslateSettingConfig(config));
        }
    }
}
