package com.ss.android.lark;

import com.norriren.framework.thread.CoreThreadPool;

import java.util.concurrent.ScheduledExecutorService;

/** The app's schedulers: timed and repeating work runs on the core pool's scheduled threads. */
public class AppScheduler {
    private static final AppScheduler INSTANCE = new AppScheduler();

    public static AppScheduler getInstance() {
        return INSTANCE;
    }

    public ScheduledExecutorService getScheduledExecutor() {
        return CoreThreadPool.getDefault().getScheduleThreadPool();
    }
}
