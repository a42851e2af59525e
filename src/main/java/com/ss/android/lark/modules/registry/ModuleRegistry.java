/*
 * Holds the shared table that maps feature keys to module class names. activityModules maps an
 * activity class name to the module that activity needs, and pendingModules stays empty here.
 * Every entry is added once in the static initializer through putWithMonitor, which a patch proxy
 * may intercept and which otherwise records the map with ListMonitor before each put.
 */
package com.ss.android.lark.modules.registry;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.monitor.collection.ListMonitor;

import java.util.HashMap;

public final class ModuleRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final HashMap<String, String> pendingModules;

    public static final HashMap<String, String> activityModules;

    public static final HashMap<String, String> moduleClasses;

    // Reports the map to the monitor before inserting the entry.
    public static Object putWithMonitor(HashMap hashMap, Object key, Object value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{hashMap, key, value}, null, changeQuickRedirect, true, 258680);
        // When the proxy handles the call, its result is returned and neither the record nor the
        // put takes place.
        if (result.isSupported) {
            return result.result;
        }
        ListMonitor.record(null, hashMap);
        return hashMap.put(key, value);
    }

    static {
        Covode.recordClassIndex(147978);
        // The maps are created before any put, since these static finals are null until assigned.
        moduleClasses = new HashMap<>();
        activityModules = new HashMap<>();
        pendingModules = new HashMap<>();
        // Each key here appears once, so no put overwrites another. Reusing a key would silently
        // replace its class name, because HashMap keeps only the latest value.
        putWithMonitor(moduleClasses, "leanmode", "com.ss.android.lark.leanmode.LeanModeModule");
        putWithMonitor(moduleClasses, "message", "com.ss.android.lark.message.card.MessageCardModule");
        putWithMonitor(moduleClasses, "locationmessage", "com.ss.android.lark.locationmessage.MessageLocationModule");
        putWithMonitor(moduleClasses, "chat", "com.ss.android.lark.chat.core.api.ChatCoreModule");
        putWithMonitor(moduleClasses, "feed", "com.ss.android.lark.feed.FeedModule");
        putWithMonitor(moduleClasses, "phone", "com.ss.android.lark.phone.PhoneModule");
        putWithMonitor(moduleClasses, "customerservice", "com.ss.android.lark.customerservice.CustomerServiceModule");
        putWithMonitor(moduleClasses, "invite_new_tenant", "com.ss.android.lark.invite_new_tenant.InviteNewTenantModule");
        putWithMonitor(moduleClasses, "apprating", "com.ss.android.lark.apprating.AppRatingModule");
        putWithMonitor(moduleClasses, "sticker", "com.ss.android.lark.sticker.StickerModule");
        putWithMonitor(moduleClasses, "oncall", "com.ss.android.lark.oncall.OnCallModule");
        putWithMonitor(moduleClasses, "moments", "com.ss.android.lark.moments.api.MomentsModuleWrapper");
        // The chat window activity points at the same ChatCoreModule class that is registered
        // under "chat" in moduleClasses.
        putWithMonitor(activityModules, "com.ss.android.lark.chatwindow.ChatWindowActivity", "com.ss.android.lark.chat.core.api.ChatCoreModule");
    }
}
