package com.ss.android.lark.applink.api;

import android.content.Context;

import com.ss.android.lark.applink.AppLinkHandler;

import java.util.Map;

/** Provides a module's app link handlers, by the link path each opens. */
public interface AppLinkProvider {
    Map<String, AppLinkHandler> getHandlers(Context context);
}
