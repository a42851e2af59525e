package com.ss.android.lark.biz.im.api.param;

/** Gets the IM item of a web page's quick launch bar, if the page has one. */
public interface IMQuickLaunchBarItemCallback {
}
