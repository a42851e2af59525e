package com.norriren.framework.utils;

import android.content.Context;

import com.ss.android.lark.utils.LarkContext;

/** The application context, for code that has no context of its own. */
public final class ContextProvider {
    private ContextProvider() {
    }

    public static Context getContext() {
        return LarkContext.getApplication();
    }
}
