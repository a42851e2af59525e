/*
 * Declares three static name maps and, at class load, adds one entry to moduleClasses that maps
 * "filedetail" to the file-detail module class name; activityModules and pendingModules stay empty
 * here. Each insertion goes through putWithMonitor, which records the map with ListMonitor before
 * the put.
 */
package com.ss.android.lark.modules.filedetail;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.monitor.collection.ListMonitor;

import java.util.HashMap;

public final class FileDetailModuleRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final HashMap<String, String> pendingModules;

    public static final HashMap<String, String> activityModules;

    public static final HashMap<String, String> moduleClasses;

    // Reports the map to the monitor before inserting the entry.
    public static Object putWithMonitor(HashMap hashMap, Object key, Object value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{hashMap, key, value}, null, changeQuickRedirect, true, 258682);
        // A supported proxy result replaces the whole body, so there is no monitor record and no
        // put.
        if (result.isSupported) {
            return result.result;
        }
        ListMonitor.record(null, hashMap);
        return hashMap.put(key, value);
    }

    static {
        Covode.recordClassIndex(147980);
        // The maps are assigned before the put below, because a static final field is still null
        // until then.
        moduleClasses = new HashMap<>();
        activityModules = new HashMap<>();
        pendingModules = new HashMap<>();
        putWithMonitor(moduleClasses, "filedetail", "com.ss.android.lark.filedetail.FileDetailModule");
    }
}
