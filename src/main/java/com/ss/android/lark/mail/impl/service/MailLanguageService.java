package com.ss.android.lark.mail.impl.service;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import com.ss.android.lark.mail.impl.ClickListener;
import com.ss.android.lark.mail.impl.MailManager;
import com.ss.android.lark.utils.LarkContext;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app-wide state the mail pages follow: the app's language, whether the mail tab is shown and
 * selected, and whether third-party mail clients are allowed.
 */
public final class MailLanguageService {
    /** Told when the mail tab is selected or left, and when it is shown or hidden. */
    public abstract static class TabListener {
        public void onTabStateChanged(boolean visible) {
        }

        public void onTabVisibleChanged(boolean visible) {
        }
    }

    private static final MailLanguageService INSTANCE = new MailLanguageService();

    private final List<ClickListener.LanguageChangeListener> languageListeners = new CopyOnWriteArrayList<>();
    private final List<TabListener> tabListeners = new CopyOnWriteArrayList<>();
    private volatile boolean mailTabSelected;
    private volatile boolean mailTabVisible;
    private volatile Locale locale;
    private boolean watchingConfiguration;

    private MailLanguageService() {
    }

    public static MailLanguageService getInstance() {
        return INSTANCE;
    }

    public synchronized void addLanguageChangeListener(ClickListener.LanguageChangeListener listener) {
        languageListeners.add(listener);
        if (!watchingConfiguration) {
            watchingConfiguration = true;
            locale = MailManager.getInstance().getLocale();
            LarkContext.getApplication().registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    onLocaleMaybeChanged(MailManager.getInstance().getLocale());
                }

                @Override
                public void onLowMemory() {
                }
            });
        }
    }

    public void removeLanguageChangeListener(ClickListener.LanguageChangeListener listener) {
        languageListeners.remove(listener);
    }

    /** Tells the language listeners when the locale differs from the last one seen. */
    public void onLocaleMaybeChanged(Locale newLocale) {
        if (newLocale == null || newLocale.equals(locale)) {
            return;
        }
        locale = newLocale;
        for (ClickListener.LanguageChangeListener listener : languageListeners) {
            listener.onLanguageChangeListener(newLocale);
        }
    }

    public void addTabListener(TabListener listener) {
        tabListeners.add(listener);
    }

    public void removeTabListener(TabListener listener) {
        tabListeners.remove(listener);
    }

    public boolean isMailTabSelected() {
        return mailTabSelected;
    }

    /** Set by the page that hosts the mail tab when the user enters or leaves it. */
    public void setMailTabSelected(boolean selected) {
        mailTabSelected = selected;
        for (TabListener listener : tabListeners) {
            listener.onTabStateChanged(selected);
        }
    }

    /** Set by the page that hosts the mail tab when the tab is shown or hidden. */
    public void setMailTabVisible(boolean visible) {
        mailTabVisible = visible;
        for (TabListener listener : tabListeners) {
            listener.onTabVisibleChanged(visible);
        }
    }

    public boolean isMailTabVisible() {
        return mailTabVisible;
    }

    public boolean isClientEnabled() {
        return MailEnterpriseService.getInstance().isThirdClientEnabled();
    }

    public boolean isClientLoginEnabled() {
        return MailEnterpriseService.getInstance().isThirdClientLoginEnabled();
    }
}
