package com.ss.android.lark.biz.im.api.param;

import com.ss.android.lark.quicklaunchbar.model.QuickLaunchBarItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Gets the IM item of a web page's quick launch bar, if the page has one. */
public interface IMQuickLaunchBarItemCallback {
    /** The page's IM item, or null for none, and what clicking it does. */
    void onItemResult(Function0<Unit> onClick, QuickLaunchBarItem item);
}
