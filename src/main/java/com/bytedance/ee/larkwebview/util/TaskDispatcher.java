/*
 * One shared Handler on the main looper; post queues the task and returns at once, even when
 * called on the main thread.
 */
package com.bytedance.ee.larkwebview.util;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public class TaskDispatcher {
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
