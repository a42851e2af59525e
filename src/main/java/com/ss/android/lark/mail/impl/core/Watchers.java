/*
 * Keeps one process-wide list of watcher objects and one cached notifier per watcher type. Senders
 * call of, or its aliases get and getNotifier, and invoke methods on the notifier. For an
 * interface type the notifier is a proxy that calls the same method on each registered instance of
 * that type, in registration order, on the caller's thread. A class type must instead provide a
 * nested Notifier class with a no-argument constructor.
 */
package com.ss.android.lark.mail.impl.core;

import com.ss.android.lark.log.Log;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The mail module's watcher registry: a watcher registers itself, and a sender asks for the
 * notifier of a watcher type, whose calls reach every registered watcher of that type, on the
 * sender's thread. The notifier of an interface is a proxy; a watcher class supplies its own as a
 * nested class named Notifier.
 */
public final class Watchers {
    private static final String TAG = "Watchers";

    /** Marks a watcher interface. */
    public interface WatcherCallback {
    }

    /**
     * Copy-on-write lists let a broadcast walk the watchers while others register or unregister.
     */
    private static final List<Object> watchers = new CopyOnWriteArrayList<>();
    private static final Map<Class<?>, Object> notifiers = new ConcurrentHashMap<>();

    private Watchers() {
    }

    public static void register(Object watcher) {
        // Duplicates are found by equals, so registering a watcher twice still delivers each call
        // to it once.
        if (watcher != null && !watchers.contains(watcher)) {
            watchers.add(watcher);
        }
    }

    public static void unregister(Object watcher) {
        watchers.remove(watcher);
    }

    public static void addWatcher(Object watcher) {
        register(watcher);
    }

    public static void removeWatcher(Object watcher) {
        unregister(watcher);
    }

    /** The registered watchers of a type, in registration order. */
    public static <T> List<T> watchersOf(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Object watcher : watchers) {
            if (type.isInstance(watcher)) {
                result.add(type.cast(watcher));
            }
        }
        return result;
    }

    public static <T> T of(Class<T> type) {
        // computeIfAbsent builds a type's notifier once and caches it; if building throws, nothing
        // is cached and the next call tries again.
        return type.cast(notifiers.computeIfAbsent(type, Watchers::createNotifier));
    }

    public static <T> T get(Class<T> type) {
        return of(type);
    }

    public static <T> T getNotifier(Class<T> type) {
        return of(type);
    }

    private static Object createNotifier(Class<?> type) {
        if (type.isInterface()) {
            InvocationHandler handler = (proxy, method, args) -> broadcast(type, proxy, method, args);
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
        }
        try {
            return Class.forName(type.getName() + "$Notifier", true, type.getClassLoader())
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no notifier for " + type.getName(), e);
        }
    }

    private static Object broadcast(Class<?> type, Object proxy, Method method, Object[] args) {
        // equals, hashCode and toString are answered by the proxy itself instead of being
        // broadcast, so notifiers can be kept in maps and printed in logs.
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "Notifier(" + type.getName() + ")";
            }
        }
        for (Object watcher : watchersOf(type)) {
            try {
                method.invoke(watcher, args);
            } catch (InvocationTargetException | IllegalAccessException e) {
                Log.e(TAG, "watcher " + watcher + " failed in " + method.getName(), e);
            }
        }
        // Watchers' return values are discarded. A boolean method returns false, other primitives
        // return their zero read from a new one-element array, and object or void methods return
        // null.
        Class<?> returnType = method.getReturnType();
        if (returnType == boolean.class) {
            return false;
        } else if (returnType.isPrimitive() && returnType != void.class) {
            return Array.get(Array.newInstance(returnType, 1), 0);
        }
        return null;
    }
}
