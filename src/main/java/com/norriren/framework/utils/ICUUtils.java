package com.norriren.framework.utils;

import android.icu.text.MessageFormat;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Fills the named arguments of an ICU message pattern, such as "{name} joined".
 */
public class ICUUtils {
    public static String icuFormat(String pattern, String key, Object value) {
        Map<String, Object> args = new HashMap<>();
        args.put(key, value);
        return icuFormat(pattern, args);
    }

    /** The formatted text; a pattern that is not valid ICU is returned as it is. */
    public static String icuFormat(String pattern, Map<String, Object> args) {
        if (pattern == null) {
            return null;
        }
        try {
            return new MessageFormat(pattern, Locale.getDefault()).format(args);
        } catch (IllegalArgumentException e) {
            return pattern;
        }
    }

    /** Collects named arguments: put(key, value) adds one, build() returns them all. */
    public static class FormatArgsBuilder {
        private final Map<String, Object> args = new HashMap<>();

        public FormatArgsBuilder put(String key, Object value) {
            args.put(key, value);
            return this;
        }

        public Map<String, Object> build() {
            return args;
        }
    }
}
