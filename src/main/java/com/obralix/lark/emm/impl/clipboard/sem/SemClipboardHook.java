/*
 * Replaces the "semclipboard" entry in ServiceManager's static cache with an IBinder proxy handled
 * by BinderHookHandler, so later lookups served from that cache reach the hooked service. It
 * reports success and returns true once the entry is written. Any exception along the way is
 * logged and reported, and the method returns false.
 */
package com.obralix.lark.emm.impl.clipboard.sem;

import android.os.IBinder;

import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfigHolder;
import com.obralix.lark.emm.impl.clipboard.report.ProtectHookReporterKt;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

public class SemClipboardHook {

    public static boolean installSemHook() {
        try {
            Class<?> serviceManagerClz = Class.forName("android.os.ServiceManager");
            Method getServiceMethod = serviceManagerClz.getDeclaredMethod("getService", String.class);
            //IClipboard.Stub(Samsung)
            IBinder raw = (IBinder) getServiceMethod.invoke(null, "semclipboard");
            // Falls back to the standard clipboard service when the Samsung one is absent, but the
            // proxy is still stored under "semclipboard" below. If both lookups return null,
            // raw.getClass throws and the method returns false.
            if (raw == null) {
                raw = (IBinder) getServiceMethod.invoke(null, "clipboard");
            }
            Object proxy = Proxy.newProxyInstance(raw.getClass().getClassLoader(),
                    new Class[]{IBinder.class},
                    new BinderHookHandler(raw));

            Field sCacheFiled = serviceManagerClz.getDeclaredField("sCache");
            // Access is opened only around the read of the cache map and closed again after the
            // put.
            sCacheFiled.setAccessible(true);
            Map<String, IBinder> map = (Map<String, IBinder>) sCacheFiled.get(null);
            map.put("semclipboard", (IBinder) proxy);
            sCacheFiled.setAccessible(false);
            ProtectHookReporterKt.reportHookResult("sem",null);
            return true;
        } catch (Exception e) {
            ScsConfigHolder.getScsLogger().error("SemSCClipboardManager","hook failed: "+e);
            ProtectHookReporterKt.reportHookResult("sem",e);
            return false;
        }
    }
}
