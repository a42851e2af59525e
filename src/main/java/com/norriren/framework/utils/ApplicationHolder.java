/*
 * Gives code that has no context of its own the Application, which it fetches from LarkContext on
 * every call; nothing ever creates an instance of this class.
 */
package com.norriren.framework.utils;

import android.app.Application;

import com.ss.android.lark.utils.LarkContext;

/** The running application. */
public final class ApplicationHolder {
    private ApplicationHolder() {
    }

    public static Application getApplication() {
        return LarkContext.getApplication();
    }
}
