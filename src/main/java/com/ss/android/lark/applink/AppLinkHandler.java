package com.ss.android.lark.applink;

import android.content.Context;

/**
 * Opens the app links of one path. A link is handled only while the handler is enabled and can
 * open it; a subclass overrides handle or handleLink to open it, and canOpen or isValid to check
 * it.
 */
public abstract class AppLinkHandler {
    public boolean isEnabled() {
        return true;
    }

    public boolean canOpen(Context context, AppLink appLink) {
        return isValid(context, appLink);
    }

    public boolean isValid(Context context, AppLink appLink) {
        return appLink != null && appLink.getUrl() != null;
    }

    /** Opens the link; returns whether it was handled. */
    public boolean handle(Context context, AppLink appLink) {
        return handleLink(context, appLink);
    }

    public boolean handleLink(Context context, AppLink appLink) {
        return false;
    }
}
