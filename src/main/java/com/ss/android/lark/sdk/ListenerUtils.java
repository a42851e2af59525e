package com.ss.android.lark.sdk;

import java.util.List;

/**
 * Adds and removes listeners of a push: the callback runs when the first listener comes (to
 * subscribe) or the last one goes (to release).
 */
public final class ListenerUtils {
    public interface Callback {
        void handle();
    }

    private ListenerUtils() {
    }

    public static <T> void addListener(List<T> listeners, T listener, Callback onFirst) {
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
            if (listeners.size() == 1) {
                onFirst.handle();
            }
        }
    }

    public static <T> void removeListener(List<T> listeners, T listener, Callback onLast) {
        synchronized (listeners) {
            if (listeners.remove(listener) && listeners.isEmpty()) {
                onLast.handle();
            }
        }
    }
}
