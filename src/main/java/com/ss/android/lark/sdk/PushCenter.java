package com.ss.android.lark.sdk;

import com.bytedance.lark.sdk.Sdk;
import com.squareup.wire.WireEnum;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the pushes that the server sends through the Rust SDK to the listeners registered for
 * their command. Unregistering a command drops all of its listeners. Callers name registration in
 * several ways (registerPush, registerPushListener, registerPushHandler); all do the same.
 */
public final class PushCenter {
    /** Told of each push of a command, with the push's id and where it came from. */
    public interface PushListener {
        void onPush(byte[] data, String sid, boolean fromServerPipe, boolean offlinePush);
    }

    private static final PushCenter INSTANCE = new PushCenter();

    private final Map<WireEnum, List<PushListener>> listeners = new ConcurrentHashMap<>();
    private final Map<WireEnum, Sdk.PushReceiver> receivers = new ConcurrentHashMap<>();

    private PushCenter() {
    }

    public static PushCenter getInstance() {
        return INSTANCE;
    }

    public static PushCenter ins() {
        return INSTANCE;
    }

    public synchronized void registerPush(WireEnum command, PushListener listener) {
        listeners.computeIfAbsent(command, c -> new CopyOnWriteArrayList<>()).add(listener);
        if (!receivers.containsKey(command)) {
            Sdk.PushReceiver receiver = (data, sid, fromServerPipe, offlinePush) -> {
                List<PushListener> list = listeners.get(command);
                if (list != null) {
                    for (PushListener l : list) {
                        l.onPush(data, sid, fromServerPipe, offlinePush);
                    }
                }
            };
            receivers.put(command, receiver);
            Sdk.getInstance().addPushReceiver(command, receiver);
        }
    }

    public void registerPushListener(WireEnum command, PushListener listener) {
        registerPush(command, listener);
    }

    public void registerPushHandler(WireEnum command, PushListener listener) {
        registerPush(command, listener);
    }

    public synchronized void unregisterPush(WireEnum command) {
        listeners.remove(command);
        Sdk.PushReceiver receiver = receivers.remove(command);
        if (receiver != null) {
            Sdk.getInstance().removePushReceiver(command, receiver);
        }
    }

    public void unregisterPushListener(WireEnum command) {
        unregisterPush(command);
    }
}
