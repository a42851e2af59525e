package com.bytedance.ee.larkwebview.util;

import android.content.Context;
import android.webkit.WebSettings;

/** The system web view's User-Agent. */
public final class UserAgentUtils {
    private UserAgentUtils() {
    }

    /** The default User-Agent, or null when the web view can't give it. */
    public static String getDefaultUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
