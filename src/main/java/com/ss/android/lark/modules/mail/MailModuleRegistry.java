/*
 * Declares three static name maps and, at class load, registers the key "mail" with the mail
 * module class name in moduleClasses, leaving the other two maps empty. A patch proxy can
 * intercept each insertion through putWithMonitor; otherwise the map is recorded with ListMonitor
 * before the put.
 */
package com.ss.android.lark.modules.mail;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.monitor.collection.ListMonitor;

import java.util.HashMap;

public final class MailModuleRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final HashMap<String, String> pendingModules;

    public static final HashMap<String, String> activityModules;

    public static final HashMap<String, String> moduleClasses;

    // Reports the map to the monitor before inserting the entry.
    public static Object putWithMonitor(HashMap hashMap, Object key, Object value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{hashMap, key, value}, null, changeQuickRedirect, true, 258684);
        if (result.isSupported) {
            return result.result;
        }
        ListMonitor.record(null, hashMap);
        // Returns the key's previous value, or null when the key was new, so a repeated key would
        // replace the earlier class name.
        return hashMap.put(key, value);
    }

    static {
        Covode.recordClassIndex(147982);
        moduleClasses = new HashMap<>();
        activityModules = new HashMap<>();
        pendingModules = new HashMap<>();
        putWithMonitor(moduleClasses, "mail", "com.ss.android.lark.mail.MailModule");
    }
}
