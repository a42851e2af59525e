/*
 * Keeps the meeting's RTC error listeners and passes each engine error to every listener, in the
 * order they were added.
 */
package com.ss.android.vc.meeting.framework.meeting;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The meeting's listeners of RTC engine errors; the engine's callbacks are passed to each. */
public class RtcListenerManager {
    /**
     * Copy-on-write, so each dispatch loop walks a snapshot and a listener may add or remove
     * listeners while it is being notified.
     */
    private final List<RtcListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(RtcListener listener) {
        // Null and duplicate listeners are ignored, so a listener added twice is still notified
        // once per error.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(RtcListener listener) {
        listeners.remove(listener);
    }

    public void onError(int errorCode) {
        for (RtcListener listener : listeners) {
            listener.onError(errorCode);
        }
    }

    public void onMediaDeviceError(int deviceType, String name, int errorCode) {
        for (RtcListener listener : listeners) {
            listener.onMediaDeviceError(deviceType, name, errorCode);
        }
    }
}
