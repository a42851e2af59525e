package com.ss.android.lark.chat.entity.translate;

import java.util.List;

/** The languages the user may translate into, and the one chosen. */
public class TranslateLanguageSetting {
    public String targetLanguage;
    public List<String> languages;
}
