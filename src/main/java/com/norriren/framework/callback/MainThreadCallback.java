package com.norriren.framework.callback;

import android.os.Handler;

/** Posts work to the handler's thread, and can drop what is still waiting. */
public class MainThreadCallback {
    private final Handler handler;
    private final Object token = new Object();

    public MainThreadCallback(Handler handler) {
        this.handler = handler;
    }

    public void post(Runnable runnable) {
        handler.postAtTime(runnable, token, android.os.SystemClock.uptimeMillis());
    }

    /** Drops the posted work that has not run yet. */
    public void clear() {
        handler.removeCallbacksAndMessages(token);
    }
}
