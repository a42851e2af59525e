package com.ss.android.lark.mail.impl.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The file types mails can't carry: programs and scripts, by their extension.
 */
public final class FileTypeChecker {
    private static final Set<String> UNSUPPORTED = new HashSet<>(Arrays.asList(
            "exe", "bat", "cmd", "com", "scr", "pif", "vbs", "js", "jse", "msi", "cpl", "jar", "ps1"));

    private FileTypeChecker() {
    }

    public static boolean isUnsupported(String extension) {
        return extension != null && UNSUPPORTED.contains(extension.toLowerCase(Locale.ROOT));
    }
}
