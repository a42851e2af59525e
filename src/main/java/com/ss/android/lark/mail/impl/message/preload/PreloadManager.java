package com.ss.android.lark.mail.impl.message.preload;

import com.ss.android.lark.utils.UIHelper;

/**
 * How mail pages are preloaded: whether they are, how tall the preloaded page is, and whether the
 * page being opened came from a notification.
 */
public final class PreloadManager {
    private static final PreloadManager INSTANCE = new PreloadManager();

    /** Set when a notification opens a mail, for the page that shows it. */
    public static volatile boolean openFromNotification;

    private PreloadManager() {
    }

    public static PreloadManager getInstance() {
        return INSTANCE;
    }

    /** Mail pages are preloaded while the user taps, so they show at once. */
    public static boolean isPreloadEnabled() {
        return true;
    }

    /** The height of a preloaded page: the screen less the title bar. */
    public int getPreloadHeight() {
        return UIHelper.getContext().getResources().getDisplayMetrics().heightPixels - UIHelper.dp2px(48f);
    }
}
