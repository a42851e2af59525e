/*
 * Supplies the app-link router with one handler, mapping the "/client/project" path to a new
 * MeegoAppLinkHandler.
 */
package com.ss.android.lark.meego.wrapper.applink;

import android.content.Context;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.applink.AppLinkHandler;
import com.ss.android.lark.applink.api.AppLinkProvider;

import java.util.HashMap;
import java.util.Map;

public class MeegoAppLinkProvider implements AppLinkProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(109023);
    }

    @Override
    public Map<String, AppLinkHandler> getHandlers(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 244935);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // A fresh map and handler are built on every call, so a caller may change the map without
        // affecting later results; a supported proxy result is returned instead and skips this.
        Map<String, AppLinkHandler> providers = new HashMap<>();
        providers.put("/client/project", new MeegoAppLinkHandler());
        return providers;
    }
}
