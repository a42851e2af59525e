package com.ss.android.lark.mail.impl.utils;

/**
 * How mail is read: in the app's dark mode, or shown light.
 */
public final class ReadModeHelper {
    private ReadModeHelper() {
    }

    /** Dark mode of the mail pages. */
    public static final class DarkModeChecker {
        private DarkModeChecker() {
        }

        public static boolean isSupported() {
            return com.ss.android.lark.mail.impl.utils.DarkModeChecker.isDarkModeSupported();
        }

        /** The pages are dark: the system is dark and the user did not ask to read light. */
        public static boolean isDarkMode() {
            return com.ss.android.lark.mail.impl.utils.DarkModeChecker.isDarkModeEnabled()
                    && !com.ss.android.lark.mail.impl.utils.DarkModeChecker.isLightMode();
        }
    }
}
