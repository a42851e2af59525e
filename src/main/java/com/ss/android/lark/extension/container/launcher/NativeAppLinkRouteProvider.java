/*
 * Registers the app-link routes this module handles: getRouteHandlers returns a map from path to
 * handler, here with a single entry that sends the native-app open path to a NativeAppOpenHandler.
 */
package com.ss.android.lark.extension.container.launcher;

import android.content.Context;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.applink.AppLinkHandler;
import com.ss.android.lark.applink.api.IAppLinkRouteProvider;

import java.util.HashMap;
import java.util.Map;

public class NativeAppLinkRouteProvider implements IAppLinkRouteProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(87272);
    }

    @Override
    public Map<String, AppLinkHandler> getRouteHandlers(Context context) {
        // When the PatchProxy call reports isSupported, its result is returned instead of the map
        // built below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 181451);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("/client/native_app/open", new NativeAppOpenHandler());
        return hashMap;
    }
}
