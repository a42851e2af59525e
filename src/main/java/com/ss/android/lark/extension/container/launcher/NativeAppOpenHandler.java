package com.ss.android.lark.extension.container.launcher;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.i18n.claymore.PluginServiceLoader;
import com.ss.android.lark.applink.AppLink;
import com.ss.android.lark.applink.AppLinkHandler;
import com.ss.android.lark.extension_api.INativeAppExtension;
import com.ss.android.lark.log.Log;

import java.util.Iterator;

/**
 * Opens the native app that a link names by its app_id: the extension of that id is started.
 * A link without an id, or naming an app that no extension provides, is not handled.
 */
public class NativeAppOpenHandler extends AppLinkHandler {
    private static final String TAG = "NativeAppOpenHandler";

    @Override
    public boolean handleLink(Context context, AppLink appLink) {
        String appId = Uri.parse(appLink.getUrl()).getQueryParameter("app_id");
        if (TextUtils.isEmpty(appId)) {
            Log.e(TAG, "no app_id in " + appLink.getUrl());
            return false;
        }
        Iterator<INativeAppExtension> extensions = PluginServiceLoader.loadAll(INativeAppExtension.class);
        while (extensions.hasNext()) {
            INativeAppExtension extension = extensions.next();
            if (appId.equals(extension.getAppId())) {
                extension.init();
                return true;
            }
        }
        Log.e(TAG, "no native app " + appId);
        return false;
    }
}
