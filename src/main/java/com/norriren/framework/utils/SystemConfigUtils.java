package com.norriren.framework.utils;

import java.util.Locale;

/**
 * Values of the system's configuration, by key. The only key the app reads is the system locale.
 */
public final class SystemConfigUtils {
    /** The system's locale, as a language tag (e.g. "en-US"). */
    public static final short KEY_SYSTEM_LOCALE = 12;

    private SystemConfigUtils() {
    }

    /** The value of the key, or null for a key the system does not give. */
    public static String getString(short key) {
        if (key == KEY_SYSTEM_LOCALE) {
            return Locale.getDefault().toLanguageTag();
        }
        return null;
    }
}
