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
 * language manager and handed to pages through the converting callbacks $5$1 to $5$7.
 */
public class BrowserModuleDependencyImpl$5 implements IBrowserModuleDependency.ILanguageDependency {
    final BrowserModuleDependencyImpl impl;

    BrowserModuleDependencyImpl$5(BrowserModuleDependencyImpl impl) {
        this.impl = impl;
    }

    private static ParcelableLanguageInfo info(Locale locale) {
        return new ParcelableLanguageInfo(locale.toLanguageTag(), locale.getDisplayName(locale));
    }

    private static Locale current() {
        Locale locale = LanguageManager.getInstance().getLanguageConfig().getCurrentLocale();
        return locale == null ? Locale.getDefault() : locale;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getCurrentLanguage(IGetDataCallback<Object> callback) {
        new BrowserModuleDependencyImpl$5$1(this, callback).onSuccess(info(current()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getSupportedLanguages(IGetDataCallback<Object> callback) {
        List<ParcelableLanguageInfo> list = new ArrayList<>();
        for (String tag : new String[]{"en-US", "zh-CN", "ja-JP"}) {
            list.add(info(Locale.forLanguageTag(tag)));
        }
        new BrowserModuleDependencyImpl$5$5(this, callback).onSuccess(list);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getTranslateSetting(IGetDataCallback<Object> callback) {
        new BrowserModuleDependencyImpl$5$3(this, callback).onSuccess(new ParcelableTranslateSettingConfig(current().getLanguage(), false));
    }

    /** Hands the translation settings to the page's callback in the browser's form. */
    @SuppressWarnings("unchecked")
    void deliverTranslateSettingConfig(ParcelableTranslateSettingConfig config, IGetDataCallback delegate) {
        if (delegate != null && config != null) {
            delegate.onSuccess(EasterEggStatistics.convertTranslateSettingConfig(config));
        }
    }
}
