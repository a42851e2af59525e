/*
 * Routes runnables to three executors, each created lazily on first use. The many same-shaped
 * entry points are aliases of a few calls. runOnUiThread runs the runnable at once when already on
 * the main thread. The post and delayed calls always queue on the main handler. Each removal
 * helper takes back only what was posted to its own handler.
 */
package com.ss.android.vc.common.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import java.util.concurrent.Executors

/**
 * The meeting module's threads: the main thread, one serial worker for ordered background work,
 * and a pool for independent tasks.
 */
object ThreadUtils {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Started on first use and not quit, so the thread lives as long as the process.
     */
    private val workerHandler by lazy { Handler(HandlerThread("vc-worker").apply { isDaemon = true; start() }.looper) }
    /**
     * Daemon threads do not hold the process open; a cached pool grows as needed and reuses idle
     * threads.
     */
    private val pool by lazy { Executors.newCachedThreadPool { r -> Thread(r, "vc-pool").apply { isDaemon = true } } }

    private fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        // On the main thread the runnable finishes before this returns; from elsewhere it is
        // queued, so it may run after runnables posted earlier.
        if (isMainThread()) runnable.run() else mainHandler.post(runnable)
    }

    /**
     * Unlike the one-argument form, this always posts, even when called on the main thread.
     */
    @JvmStatic
    fun runOnUiThread(runnable: Runnable, delayMillis: Long) = postDelayed(runnable, delayMillis)

    @JvmStatic
    fun runOnUIThread(runnable: Runnable) = runOnUiThread(runnable)

    @JvmStatic
    fun runOnMain(runnable: Runnable) = runOnUiThread(runnable)

    @JvmStatic
    fun post(runnable: Runnable) {
        // Always queues, even on the main thread, so the runnable runs after the current message
        // completes.
        mainHandler.post(runnable)
    }

    @JvmStatic
    fun postOnMain(runnable: Runnable) = post(runnable)

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(runnable, delayMillis)
    }

    @JvmStatic
    fun postOnMainDelayed(runnable: Runnable, delayMillis: Long) = postDelayed(runnable, delayMillis)

    @JvmStatic
    fun runOnMainDelayed(runnable: Runnable, delayMillis: Long) = postDelayed(runnable, delayMillis)

    @JvmStatic
    fun runDelayed(runnable: Runnable, delayMillis: Long) = postDelayed(runnable, delayMillis)

    @JvmStatic
    fun removeCallbacks(runnable: Runnable?) {
        // Cancels only main-handler posts; worker posts need removeWorkerCallbacks, and pool tasks
        // cannot be withdrawn.
        if (runnable != null) mainHandler.removeCallbacks(runnable)
    }

    @JvmStatic
    fun execute(runnable: Runnable) {
        // Pool tasks may run in parallel and in no set order; use the worker for ordered work.
        pool.execute(runnable)
    }

    @JvmStatic
    fun executeAsync(runnable: Runnable) = execute(runnable)

    @JvmStatic
    fun runOnBackground(runnable: Runnable) = execute(runnable)

    @JvmStatic
    fun runOnWorker(runnable: Runnable) {
        // Worker runnables run one at a time in posting order, delayed ones at their due time.
        workerHandler.post(runnable)
    }

    @JvmStatic
    fun postWorker(runnable: Runnable) = runOnWorker(runnable)

    @JvmStatic
    fun postWorkerDelayed(runnable: Runnable, delayMillis: Long) {
        workerHandler.postDelayed(runnable, delayMillis)
    }

    @JvmStatic
    fun removeWorkerCallbacks(runnable: Runnable?) {
        if (runnable != null) workerHandler.removeCallbacks(runnable)
    }
}
