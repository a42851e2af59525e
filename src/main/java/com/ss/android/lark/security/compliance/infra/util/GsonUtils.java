/*
 * Keeps one shared, lazily created Gson for converting between JSON strings and objects. Each
 * method first calls PatchProxy.proxy and returns its result when isSupported is true; otherwise
 * it does its work through getGson.
 */
package com.ss.android.lark.security.compliance.infra.util;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.Gson;
import com.ss.android.lark.security.compliance.infra.log.ScsLogger;

import java.lang.reflect.Type;

public class GsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Gson gson;

    static {
        Covode.recordClassIndex(139301);
    }

    /**
     * Synchronized so that callers racing on the first use create only one Gson; every later call
     * returns that same instance.
     */
    public static synchronized Gson getGson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 320874);
        if (proxy.isSupported) {
            return (Gson) proxy.result;
        }
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static <T> T fromJson(String str, Class<T> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, cls}, null, changeQuickRedirect, true, 320870);
        // Parse errors from Gson are not caught here and reach the caller, unlike in toJson.
        return proxy.isSupported ? (T) proxy.result : getGson().fromJson(str, cls);
    }

    public static <T> T fromJson(String str, Type type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, type}, null, changeQuickRedirect, true, 320873);
        return proxy.isSupported ? (T) proxy.result : (T) getGson().fromJson(str, type);
    }

    public static <T> String toJson(T t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{t}, null, changeQuickRedirect, true, 320875);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            return getGson().toJson(t);
        } catch (Exception e) {
            ScsLogger.b.e("GsonUtils", "GsonUtils.toJson error, error is: " + e.getMessage());
            return "";
        }
    }
}
