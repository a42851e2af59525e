package com.norriren.framework.callback;

import android.os.Handler;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Posts tasks to a handler, and can drop the ones still pending: one at a time, or all on reset. */
public class CallbackHandler {
    private final Handler handler;
    private final Set<Runnable> pending = ConcurrentHashMap.newKeySet();

    public CallbackHandler(Handler handler) {
        this.handler = handler;
    }

    private Runnable track(Runnable task) {
        Runnable wrapped = new Runnable() {
            @Override
            public void run() {
                if (pending.remove(this)) {
                    task.run();
                }
            }

            @Override
            public boolean equals(Object o) {
                return o == this || o == task;
            }

            @Override
            public int hashCode() {
                return task.hashCode();
            }
        };
        pending.add(wrapped);
        return wrapped;
    }

    public void post(Runnable task) {
        handler.post(track(task));
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(track(task), delayMillis);
    }

    /** Drops {@code task} if it has not run yet. */
    public void remove(Runnable task) {
        pending.removeIf(wrapped -> wrapped.equals(task));
    }

    /** Drops every task that has not run yet. */
    public void reset() {
        pending.clear();
    }
}
