package com.norriren.framework.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's private directories.
 */
public class FileUtils {
    /** The app's private files directory. */
    public static String getBaseDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static String getCachePath(Context context) {
        File cache = context.getCacheDir();
        return cache == null ? null : cache.getAbsolutePath();
    }
}
