/*
 * Installs clipboard interception by wrapping the binder that ServiceManager returns for the
 * clipboard service in an IBinder proxy driven by BinderHookHandler. The proxy is then put into
 * ServiceManager's sCache map under the same name, so later getService lookups that read this
 * cache receive it. The outcome is reported either way and returned as a boolean.
 */
package com.obralix.lark.emm.impl.clipboard.e;

import android.os.IBinder;

import com.bytedance.covode.number.Covode;
import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfigHolder;
import com.obralix.lark.emm.impl.clipboard.report.ProtectHookReporterKt;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

public class ClipboardServiceHook {
    static {
        Covode.recordClassIndex(169302);
    }

    /**
     * Replace the clipboard binder in ServiceManager.sCache
     */
    public static boolean installHook() {
        try {
            Class serviceManager = Class.forName("android.os.ServiceManager");
            Method getService = serviceManager.getDeclaredMethod("getService", String.class);
            // The real binder is captured before the cache is replaced, so the handler forwards to
            // the system service rather than to its own proxy.
            IBinder rawBinder = (IBinder) getService.invoke(null, "clipboard");
            InvocationHandler binderHookHandler = new BinderHookHandler(rawBinder);
            IBinder wrappedBinder = (IBinder) Proxy.newProxyInstance(rawBinder.getClass().getClassLoader(), new Class[]{IBinder.class}, binderHookHandler);
            Field cacheField = serviceManager.getDeclaredField("sCache");
            cacheField.setAccessible(true);
            Map<String, IBinder> cache = (Map<String, IBinder>)cacheField.get(null);
            cache.put("clipboard", wrappedBinder);
            cacheField.setAccessible(false);

            // A null throwable marks success for the reporter; the catch below passes the
            // exception instead.
            ProtectHookReporterKt.reportHookResult("common", null);
            return true;
        } catch (Exception e) {
            ScsConfigHolder.getScsLogger().error("SCClipboardManager", "hook failed: " + e);

            ProtectHookReporterKt.reportHookResult("common", e);
            return false;
        }
    }
}
