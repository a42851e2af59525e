/*
 * Gives the path of a mail folder inside the app's cache directory, through one shared instance.
 */
package com.ss.android.lark.mail.impl.model;

import android.content.Context;

import java.io.File;

/**
 * Where the mail module keeps its cached files.
 */
public final class MailCacheDirectory {
    private static final MailCacheDirectory INSTANCE = new MailCacheDirectory();

    private MailCacheDirectory() {
    }

    public static MailCacheDirectory getInstance() {
        return INSTANCE;
    }

    /**
     * Builds cacheDir/mail on each call. mkdirs does nothing when the folder already exists, and
     * the path is returned either way.
     */
    public String getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "mail");
        dir.mkdirs();
        return dir.getPath();
    }
}
