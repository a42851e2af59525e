package com.ss.android.lark.mail.impl;

import java.util.Locale;

/**
 * Listeners of the mail module's app-wide state.
 */
public final class ClickListener {
    private ClickListener() {
    }

    /** Told when the app's language changes. */
    public interface LanguageChangeListener {
        void onLanguageChangeListener(Locale locale);
    }
}
