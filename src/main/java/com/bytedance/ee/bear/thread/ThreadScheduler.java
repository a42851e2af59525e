/*
 * Hands out the documents' RxJava schedulers through static methods, each pair of aliases
 * returning the same scheduler: the Android main thread for UI and callbacks, RxJava's IO pool,
 * and one shared single-thread scheduler for background work.
 */
package com.bytedance.ee.bear.thread;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The documents' RxJava schedulers: main thread, IO, and one shared background thread. */
public final class ThreadScheduler {
    /**
     * Built once from Schedulers.single(), so everything sent through background() or
     * backgroundScheduler() runs one task at a time, in the order it was scheduled.
     */
    private static final Scheduler BACKGROUND = Schedulers.single();

    private ThreadScheduler() {
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler callbackScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler background() {
        return BACKGROUND;
    }

    public static Scheduler backgroundScheduler() {
        return BACKGROUND;
    }
}
