package com.ss.android.lark.extension.container.launcher;

import android.content.Context;

import com.ss.android.lark.applink.AppLinkHandler;
import com.ss.android.lark.applink.api.IAppLinkHandlerExtension;

import java.util.Map;

/**
 * The native-app container's app link handlers, as the service loader hands them out.
 */
public class NativeAppAppLinkHandlerExtension implements IAppLinkHandlerExtension {
    @Override
    public Map<String, AppLinkHandler> getHandlers(Context context) {
        return new NativeAppLinkRouteProvider().getRouteHandlers(context);
    }
}
