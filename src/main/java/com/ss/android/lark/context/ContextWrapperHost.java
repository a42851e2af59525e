package com.ss.android.lark.context;

import android.content.Context;
import android.content.ContextWrapper;

/** A context that wraps the page (such as an Activity) hosting a view, reachable as its base. */
public class ContextWrapperHost extends ContextWrapper {
    public ContextWrapperHost(Context base) {
        super(base);
    }
}
