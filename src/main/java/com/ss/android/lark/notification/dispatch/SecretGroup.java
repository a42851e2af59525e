/*
 * Routes each notice to a NotificationDispatcher chosen by the notice's type. A dispatcher is
 * built only when first needed. On a cache miss, the group scans the plugin loader's extensions
 * for a notification whose id equals the type. The new dispatcher shares this group's
 * SettingsStore and is cached in a concurrent map for later notices of that type.
 */
package com.ss.android.lark.notification.dispatch;

import com.bytedance.i18n.claymore.PluginServiceLoader;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.notification.export.AbstractNotification;
import com.ss.android.lark.notification.export.IOnlineNotificationWrapperExtension;
import com.ss.android.lark.notification.export.entity.Notice;
import com.ss.android.lark.notification_api.CurrentProcess;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands each notice to the dispatcher of its kind: the online notification, among those that
 * the modules add, whose type the notice has.
 */
public class SecretGroup {
    private static final String TAG = "NotificationSecretGroup";

    private final SettingsStore settingsStore;
    private final Map<Integer, NotificationDispatcher<?, ?>> dispatchers = new ConcurrentHashMap<>();

    public SecretGroup(SettingsStore settingsStore) {
        this.settingsStore = settingsStore;
    }

    public void handleNotice(Notice notice, CurrentProcess who) {
        // A type that no extension handles is logged with the current process, and the notice is
        // dropped.
        NotificationDispatcher<?, ?> dispatcher = dispatcherOf(notice.type);
        if (dispatcher == null) {
            Log.w(TAG, "no notification of type " + notice.type + " in " + who);
            return;
        }
        dispatcher.dispatch(notice);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private NotificationDispatcher<?, ?> dispatcherOf(int type) {
        NotificationDispatcher<?, ?> dispatcher = dispatchers.get(type);
        if (dispatcher != null) {
            return dispatcher;
        }
        // Every miss loads all extensions again, and a type with no match is never cached, so each
        // such notice pays for a full scan.
        Iterator<IOnlineNotificationWrapperExtension> it = PluginServiceLoader.loadAll(IOnlineNotificationWrapperExtension.class);
        while (it.hasNext()) {
            AbstractNotification notification = it.next().getNotification();
            // A kind names its notices by its id (which is its type unless it says otherwise).
            if (notification != null && notification.getNotificationId() == type) {
                // The raw constructor is used because the extension's notification has unknown
                // type parameters; the first matching extension in load order is the one used.
                dispatcher = new NotificationDispatcher(notification, settingsStore);
                dispatchers.put(type, dispatcher);
                return dispatcher;
            }
        }
        return null;
    }
}
