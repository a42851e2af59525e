/*
 * A process-wide singleton that ties the app's language to the JVM default Locale. Every getter of
 * LanguageConfig, DeviceLanguageService and ContextLocalizer reads Locale.getDefault() at the
 * moment of the call, so a later Locale.setDefault changes every answer from then on. The manager
 * holds a single instance of each helper and hands it out through several alias getters that
 * return the same object. ConfigurationHook only logs. ContextLocalizer builds a new configuration
 * context only when a context's first locale differs from the default.
 */
package com.ss.android.lark.language;

import android.content.Context;
import android.content.res.Configuration;

import com.ss.android.lark.component.appcontext.LarkAppContext;
import com.ss.android.lark.language.api.LanguageLoadListener;
import com.ss.android.lark.language.service.LanguageService;
import com.ss.android.lark.utils.LarkContext;

import java.util.Locale;

/**
 * The app's language: the device's locale, as no other language has been chosen in the app. It
 * also localizes contexts that an Activity creates for a new configuration.
 */
public class LanguageManager {
    private static final String TAG = "LanguageManager";
    /**
     * The instance is created eagerly when the class loads, so getInstance and getModule return
     * the same object without any locking.
     */
    private static final LanguageManager INSTANCE = new LanguageManager();

    private final LanguageConfig languageConfig = new LanguageConfig();
    /**
     * The device-backed service is shared by getLanguageService and getLanguageSettingService, so
     * both report the current default locale.
     */
    private final LanguageService languageService = new DeviceLanguageService();
    private final ConfigurationHook configurationHook = new ConfigurationHook();
    private final ContextLocalizer contextLocalizer = new ContextLocalizer();

    public static LanguageManager getInstance() {
        return INSTANCE;
    }

    public static LanguageManager getModule() {
        return INSTANCE;
    }

    public LanguageConfig getLanguageConfig() {
        return languageConfig;
    }

    public LanguageService getLanguageService() {
        return languageService;
    }

    public LanguageService getLanguageSettingService() {
        return languageService;
    }

    /**
     * Each of the six hook getters returns the one shared ConfigurationHook, so callers may use
     * any of them interchangeably.
     */
    public ConfigurationHook getHookRecorder() {
        return configurationHook;
    }

    public ConfigurationHook getHookListener() {
        return configurationHook;
    }

    public ConfigurationHook getHookMonitor() {
        return configurationHook;
    }

    public ConfigurationHook getHookTracker() {
        return configurationHook;
    }

    public ConfigurationHook getConfigurationHookListener() {
        return configurationHook;
    }

    public ConfigurationHook getHooker() {
        return configurationHook;
    }

    /**
     * The three localizer getters all return the one shared ContextLocalizer.
     */
    public ContextLocalizer getContextWrapper() {
        return contextLocalizer;
    }

    public ContextLocalizer getLanguageContextWrapper() {
        return contextLocalizer;
    }

    public ContextLocalizer getContextLocalizer() {
        return contextLocalizer;
    }

    /**
     * The default is read on every call rather than cached, so answers always follow the latest
     * Locale.setDefault.
     */
    static Locale currentLocale() {
        return Locale.getDefault();
    }

    /** The current language, and whether this is the overseas build. */
    public static class LanguageConfig {
        public Locale getCurrentLocale() {
            return currentLocale();
        }

        public Locale getLocale() {
            return currentLocale();
        }

        public boolean isOverseas() {
            // Reads the build flag from the app context on each call; the answer does not depend
            // on the locale.
            return LarkAppContext.getInstance().buildConfig().isUsPackage();
        }
    }

    /** Told when an Activity's hooked call (such as createConfigurationContext) runs. */
    public static class ConfigurationHook {
        public void record(String hook, Context context) {
            // Only writes a debug log line with the hook name and context. onHook, track and
            // onEvent all end up here with no other effect.
            android.util.Log.d(TAG, "hook " + hook + " on " + context);
        }

        public void onHook(String hook, Context context) {
            record(hook, context);
        }

        public void track(String hook, Context context) {
            record(hook, context);
        }

        public void onEvent(String hook, Context context) {
            record(hook, context);
        }
    }

    /** Gives a context whose resources use the app's language. */
    public static class ContextLocalizer {
        public Context wrap(Context context) {
            if (context == null) {
                return null;
            }
            Locale locale = currentLocale();
            Configuration configuration = context.getResources().getConfiguration();
            // Only the first locale of the configuration's list is compared. When it already
            // matches, the same context is returned and no new one is built.
            if (locale.equals(configuration.getLocales().get(0))) {
                return context;
            }
            // The configuration is copied so that setLocale does not change the configuration
            // object the original context still uses.
            Configuration localized = new Configuration(configuration);
            localized.setLocale(locale);
            // With a default of fr_FR and a context in en_US, the returned context's resources
            // resolve French strings, while the original context keeps English.
            return context.createConfigurationContext(localized);
        }

        public Context localize(Context context) {
            return wrap(context);
        }
    }

    private static class DeviceLanguageService implements LanguageService {
        @Override
        public Locale getLanguageSetting() {
            return currentLocale();
        }

        @Override
        public Locale getCacheLanguageSetting() {
            return currentLocale();
        }

        @Override
        public Locale getLocale() {
            return currentLocale();
        }

        @Override
        public String getLanguageLocalTag(Locale locale) {
            // The tag is built from the locale passed in, not from the current default.
            return locale.toLanguageTag();
        }

        /** The device's language is there from the start, so the listener is told at once. */
        @Override
        public void addLanguageLoadListener(LanguageLoadListener listener) {
            // The listener is called at once on the caller's thread and is not kept, so it hears
            // of no later change.
            listener.onLoaded(LarkContext.getApplication());
        }
    }
}
