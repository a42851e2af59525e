package com.ss.android.lark.preload.v2.task

import com.ss.android.lark.appreciablelib.Biz
import com.ss.android.lark.log.Log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A preload that runs at most once: a business loads something before a page needs it, records
 * which keys it preloaded, and the page later asks whether its key was preloaded (a hit).
 */
abstract class OneTimeTask<P, R> {
    /** Told of a task's start, finish and hits, for the preload figures. */
    interface TaskMonitor {
        fun onTaskStart(task: OneTimeTask<*, *>, type: Int)
        fun onTaskFinish(task: OneTimeTask<*, *>, type: Int, extra: Map<String, Any>)
        fun onTaskHit(task: OneTimeTask<*, *>, type: Int, hit: Boolean, extra: Map<String, Any>)
        fun onTaskFirstHit(task: OneTimeTask<*, *>, type: Int, extra: Map<String, Any>)
    }

    /** Which keys a task preloaded, and which of them a page has used. */
    class HitRecorder {
        private val preloaded = ConcurrentHashMap<String, String>()
        private val used = ConcurrentHashMap.newKeySet<String>()

        fun recordPreloaded(task: OneTimeTask<*, *>, keys: Set<String>, source: String) {
            keys.forEach { preloaded[task.getTaskKey() + "#" + it] = source }
        }

        /** Whether all the keys were preloaded by the task. */
        fun isHit(task: OneTimeTask<*, *>, keys: Set<String>): Boolean =
            keys.isNotEmpty() && keys.all { preloaded.containsKey(task.getTaskKey() + "#" + it) }

        /** True the first time a page uses the keys. */
        fun hasHit(task: OneTimeTask<*, *>, keys: Set<String>): Boolean = used.add(task.getTaskKey() + "#" + keys.sorted())
    }

    private val started = AtomicBoolean(false)
    private var startTime = 0L
    private val hitRecorder = HitRecorder()
    private val taskMonitor = object : TaskMonitor {
        override fun onTaskStart(task: OneTimeTask<*, *>, type: Int) = Log.i(TAG, "start ${task.getTaskKey()}")
        override fun onTaskFinish(task: OneTimeTask<*, *>, type: Int, extra: Map<String, Any>) = Log.i(TAG, "finish ${task.getTaskKey()} $extra")
        override fun onTaskHit(task: OneTimeTask<*, *>, type: Int, hit: Boolean, extra: Map<String, Any>) = Log.i(TAG, "hit=$hit ${task.getTaskKey()}")
        override fun onTaskFirstHit(task: OneTimeTask<*, *>, type: Int, extra: Map<String, Any>) = Log.i(TAG, "first hit ${task.getTaskKey()}")
    }

    abstract fun doPreload(params: P?)

    open fun doPreloadExt(params: P?) = doPreload(params)

    abstract fun isPreloadHit(params: P?, future: Any?): Boolean

    open fun isPreloadHitExt(params: P?, future: Any?): Boolean = isPreloadHit(params, future)

    abstract fun getBiz(): Biz

    /** Runs the preload; a second call does nothing. */
    fun preload(params: P?) {
        if (started.compareAndSet(false, true)) {
            doPreloadExt(params)
        }
    }

    fun getTaskKey(): String = "${getBiz()}_${javaClass.simpleName}"

    fun setStartTime(time: Long) {
        startTime = time
    }

    fun getStartTime(): Long = startTime

    fun getTaskMonitor(): TaskMonitor? = taskMonitor

    fun getHitRecorder(): HitRecorder? = hitRecorder

    private companion object {
        const val TAG = "OneTimeTask"
    }
}
