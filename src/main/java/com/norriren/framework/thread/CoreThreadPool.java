package com.norriren.framework.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared thread pools: a fixed pool for CPU work, a cached pool for blocking work, a
 * scheduled pool, serial pools on demand, two background handlers and a main-thread executor.
 */
public class CoreThreadPool {
    private static final int CPU_COUNT = Math.max(2, Runtime.getRuntime().availableProcessors());
    private static volatile CoreThreadPool instance;
    private static volatile Handler backgroundHandler;
    private static volatile Handler nonblockingHandler;

    private final ExecutorService fixedThreadPool;
    private final ExecutorService cachedThreadPool;
    private final ScheduledExecutorService scheduleThreadPool;
    private final Executor uiExecutor;

    private CoreThreadPool() {
        fixedThreadPool = Executors.newFixedThreadPool(CPU_COUNT + 1, new NamedThreadFactory("core-fixed"));
        cachedThreadPool = Executors.newCachedThreadPool(new NamedThreadFactory("core-cached"));
        scheduleThreadPool = Executors.newScheduledThreadPool(CPU_COUNT, new NamedThreadFactory("core-schedule"));
        Handler mainHandler = new Handler(Looper.getMainLooper());
        uiExecutor = command -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run();
            } else {
                mainHandler.post(command);
            }
        };
    }

    public static CoreThreadPool getDefault() {
        if (instance == null) {
            synchronized (CoreThreadPool.class) {
                if (instance == null) {
                    instance = new CoreThreadPool();
                }
            }
        }
        return instance;
    }

    /** A handler on a background looper thread, for short work in order. */
    public static Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            synchronized (CoreThreadPool.class) {
                if (backgroundHandler == null) {
                    backgroundHandler = newLooperHandler("core-background");
                }
            }
        }
        return backgroundHandler;
    }

    /** A second background looper, kept free of long work so its posts are not held up. */
    public static Handler getNonblockingHandler() {
        if (nonblockingHandler == null) {
            synchronized (CoreThreadPool.class) {
                if (nonblockingHandler == null) {
                    nonblockingHandler = newLooperHandler("core-nonblocking");
                }
            }
        }
        return nonblockingHandler;
    }

    private static Handler newLooperHandler(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.setDaemon(true);
        thread.start();
        return new Handler(thread.getLooper());
    }

    public ExecutorService getFixedThreadPool() {
        return fixedThreadPool;
    }

    public ExecutorService getCachedThreadPool() {
        return cachedThreadPool;
    }

    public ScheduledExecutorService getScheduleThreadPool() {
        return scheduleThreadPool;
    }

    /** Runs on the main thread: at once when already there, else posted. */
    public Executor getUIExecutor() {
        return uiExecutor;
    }

    /** A new single-thread scheduled pool of its own, named for its user. */
    public ScheduledExecutorService getSingleScheduledThreadPool(String name) {
        return new CoreSingleScheduledThreadPoolExecutor(new NamedThreadFactory(name));
    }

    /** A new pool that runs its tasks one at a time, in order, for blocking IO work. */
    public ExecutorService newSerialIODensityThreadPool(String name) {
        return newSerialPool(name);
    }

    /** A new pool that runs its tasks one at a time, in order, for CPU work. */
    public ExecutorService newSerialCpuDensityThreadPool(String name) {
        return newSerialPool(name);
    }

    private static ExecutorService newSerialPool(String name) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new NamedThreadFactory(name));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    static final class NamedThreadFactory implements ThreadFactory {
        private final String name;
        private final AtomicInteger count = new AtomicInteger();

        NamedThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}
