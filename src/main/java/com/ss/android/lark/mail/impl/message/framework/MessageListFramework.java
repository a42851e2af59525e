package com.ss.android.lark.mail.impl.message.framework;

import android.app.Activity;

/**
 * The page that hosts message views.
 */
public interface MessageListFramework {
    Activity getActivity();

    void closePage();
}
