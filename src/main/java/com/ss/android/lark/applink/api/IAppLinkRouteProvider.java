package com.ss.android.lark.applink.api;

import android.content.Context;

import com.ss.android.lark.applink.AppLinkHandler;

import java.util.Map;

/** Gives a container's app link handlers, by the path of the links they open. */
public interface IAppLinkRouteProvider {
    Map<String, AppLinkHandler> getRouteHandlers(Context context);
}
