package com.ss.android.lark.language.service;

import com.ss.android.lark.language.api.LanguageLoadListener;

import java.util.Locale;

/** The app's language setting. */
public interface LanguageService {
    Locale getLanguageSetting();

    Locale getCacheLanguageSetting();

    Locale getLocale();

    /** The locale's BCP 47 tag, e.g. "en-US". */
    String getLanguageLocalTag(Locale locale);

    void addLanguageLoadListener(LanguageLoadListener listener);
}
