package com.lynx.tasm.behavior;

import android.content.Context;
import android.content.ContextWrapper;

import com.lynx.react.bridge.JavaOnlyArray;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Lynx engine's context of one LynxView: the Android context, the data its host
 * shares with the native UIs, and the way to send global events to the page's JS.
 */
public class LynxContext extends ContextWrapper {
    /** Receives the global events sent to the page. */
    public interface GlobalEventListener {
        void onGlobalEvent(String name, JavaOnlyArray params);
    }

    private final Map<String, Object> sharedData = new ConcurrentHashMap<>();
    private final List<GlobalEventListener> listeners = new CopyOnWriteArrayList<>();

    public LynxContext(Context base) {
        super(base);
    }

    public Context getContext() {
        return getBaseContext();
    }

    public void putSharedData(String key, Object value) {
        if (value == null) {
            sharedData.remove(key);
        } else {
            sharedData.put(key, value);
        }
    }

    public Object getSharedData(String key) {
        return sharedData.get(key);
    }

    public <T> T getSharedData(String key, Class<T> type) {
        Object value = sharedData.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public void addGlobalEventListener(GlobalEventListener listener) {
        listeners.add(listener);
    }

    public void sendGlobalEvent(String name, JavaOnlyArray params) {
        for (GlobalEventListener listener : listeners) {
            listener.onGlobalEvent(name, params);
        }
    }
}
