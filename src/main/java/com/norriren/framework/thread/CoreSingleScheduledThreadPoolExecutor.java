/*
 * A scheduled pool fixed at one core thread, so its tasks run one at a time on threads from the
 * given factory.
 */
package com.norriren.framework.thread;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

/**
 * The single-thread scheduled pool that CoreThreadPool.getSingleScheduledThreadPool hands out.
 */
public class CoreSingleScheduledThreadPoolExecutor extends ScheduledThreadPoolExecutor {
    public CoreSingleScheduledThreadPoolExecutor(ThreadFactory threadFactory) {
        super(1, threadFactory);
    }
}
