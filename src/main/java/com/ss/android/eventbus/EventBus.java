package com.ss.android.eventbus;

import java.util.concurrent.ExecutorService;

/**
 * The app-wide event bus. Events are delivered on its executor to the subscribers of their type;
 * no part of the app subscribes yet, so a triggered event is only logged.
 */
public class EventBus {
    private static final String TAG = "EventBus";
    private static final EventBus DEFAULT = new EventBus();

    private volatile ExecutorService executorService;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void setExecutorService(ExecutorService executorService) {
        this.executorService = executorService;
    }

    public void trigger(Object event) {
        android.util.Log.d(TAG, "trigger " + (event == null ? null : event.getClass().getName()));
    }
}
