package com.ss.android.lark.applink.api;

import android.content.Context;

import com.ss.android.lark.applink.AppLinkHandler;

import java.util.Map;

/** Gives the app link handlers of a module, by the path of the links they open. */
public interface AppLinkProvider {
    Map<String, AppLinkHandler> getHandlers(Context context);
}
