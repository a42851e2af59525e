package com.ss.android.lark.mail.impl.monitor.core;

import android.content.Context;

import com.ss.android.lark.mail.impl.monitor.event.MailBaseEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the mail module's running events by type and key: the first lookup of a key creates the
 * event, later ones find it, and its finish removes it. Callers name the lookup in several ways.
 */
public final class EventMonitor {
    private static final Map<String, MailBaseEvent> events = new ConcurrentHashMap<>();

    private EventMonitor() {
    }

    public static <T extends MailBaseEvent> T get(Class<T> type, String key) {
        String id = type.getName() + "#" + key;
        MailBaseEvent event = events.computeIfAbsent(id, k -> create(type, key));
        return type.cast(event);
    }

    /** The extra argument names the event's owner; events are kept by type and key alone. */
    public static <T extends MailBaseEvent> T get(Class<T> type, String key, Object owner) {
        return get(type, key);
    }

    public static <T extends MailBaseEvent> T obtain(Class<T> type, Context context, String key) {
        return get(type, key);
    }

    public static <T extends MailBaseEvent> T getEvent(Class<T> type, Context context, String key) {
        return get(type, key);
    }

    public static <T extends MailBaseEvent> T getEvent(Class<T> type, String key) {
        return get(type, key);
    }

    /** The event of a type that has one instance at a time. */
    public static <T extends MailBaseEvent> T of(Class<T> type, Context context) {
        return get(type, "");
    }

    public static void remove(MailBaseEvent event) {
        events.values().remove(event);
    }

    private static <T extends MailBaseEvent> T create(Class<T> type, String key) {
        try {
            T event = type.getDeclaredConstructor().newInstance();
            event.setKey(key);
            return event;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + type.getName(), e);
        }
    }
}
