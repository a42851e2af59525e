package com.ss.android.lark.mail.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.ss.android.lark.language.LanguageManager;
import com.ss.android.lark.utils.LarkContext;

import java.util.Locale;

/**
 * The mail module's entry to the app: its context, language, feature gates and the services the
 * module shares.
 */
public final class MailManager {
    private static final MailManager INSTANCE = new MailManager();

    private final MailFeatureGating featureGating = new MailFeatureGating();

    private MailManager() {
    }

    public static MailManager getInstance() {
        return INSTANCE;
    }

    public static MailManager get() {
        return INSTANCE;
    }

    public static MailManager instance() {
        return INSTANCE;
    }

    public Context getContext() {
        return LarkContext.getApplication();
    }

    public MailFeatureGating getFeatureGating() {
        return featureGating;
    }

    public MailFeatureGating features() {
        return featureGating;
    }

    /** The switches of the mail client, kept as feature gates by key. */
    public MailFeatureGating getSettings() {
        return featureGating;
    }

    /** True in a debuggable build, where logs may carry details such as URLs. */
    public boolean isDebug() {
        Context context = getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public Locale getLocale() {
        return LanguageManager.getInstance().getLanguageConfig().getLocale();
    }

    public boolean isOversea() {
        return LanguageManager.getInstance().getLanguageConfig().isOverseas();
    }
}
