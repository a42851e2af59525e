/*
 * Models one node in a tree of statistic traces. Each node attaches itself to the trace found
 * under its parent id and keeps a concurrent property map, which it can merge with the maps of its
 * ancestors. Finishing a node can also finish its children. Clearing runs 3000 ms later on a
 * handler thread shared by all nodes, and is skipped while a point post is pending. A cleared node
 * releases its subclass resources and is removed from the provider under its own generated id.
 */
package com.bytedance.ee.bear.bitable.common.statistic.inner

import android.os.Handler
import android.os.HandlerThread
import com.bytedance.ee.bear.bitable.common.statistic.StatisticInfo
import com.bytedance.ee.log.Logger
import java.io.Serializable
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

abstract class BitableTrace(
    private val parentId: String?,
    private val traceProvider: TraceProvider
) : StatisticInfo {
    private val children = CopyOnWriteArrayList<BitableTrace>()
    private val properties = ConcurrentHashMap<String, Serializable>()
    @Volatile
    private var finished: Boolean = false
    private val handlerLazy = lazy {
        Handler(getThread().looper)
    }
    private val postingFlag = AtomicBoolean(false)

    private val traceId = traceProvider.genUUID()

    /**
     * The parent is looked up with creation allowed, so a child can attach to a parent node that
     * does not yet exist; a null parent id attaches to nothing.
     */
    init {
        // 父id收集该节点
        getTraceId()?.let { currentTraceId ->
            val parentTrace = this.traceProvider.getTrace<BitableTrace>(currentTraceId, BitableTrace::class.java, true)
            parentTrace?.children?.add(this)
        }
    }

    private val clearedFlag = AtomicBoolean(false)


    /**
     * Walks up the chain recursively and returns the non-empty property maps ordered from the
     * farthest ancestor to the direct parent; a parent lookup returning null ends the walk at that
     * level, and a trace with no parent id yields null.
     */
    private fun collectParentProperties(): MutableList<Map<String, Serializable>>? {
        var result: MutableList<Map<String, Serializable>>? = null

        getTraceId()?.let { currentTraceId ->
            val parentTrace = traceProvider.getTrace<BitableTrace>(currentTraceId, BitableTrace::class.java, true)
                ?: return null
            result = parentTrace.collectParentProperties()
            val parentProperties = parentTrace.properties
            if (parentProperties.isNotEmpty()) {
                if (result == null) {
                    result = mutableListOf()
                }
                result?.add(parentProperties)
            }
        }

        return result
    }

    override fun getTraceId(): String? {
        return parentId
    }

    /**
     * Later putAll calls overwrite earlier ones, so the nearest definition wins: grandparent
     * {a=1}, parent {a=2,b=3} and own {b=4} merge to {a=2,b=4}. Without ancestor properties the
     * live own map is returned.
     */
    override fun getExtras(withParents: Boolean): Map<String, Serializable?> {
        if (!withParents) {
            return properties
        }
        val parentProperties = collectParentProperties() ?: return properties
        val map: MutableMap<String, Serializable?> = LinkedHashMap()
        parentProperties.forEach {
            map.putAll(it)
        }
        map.putAll(properties)

        return map
    }

    /**
     * Each child gets scheduleClear here and again inside its own finish; clearedFlag in
     * clearTrace limits these repeated requests to one clear.
     */
    @Synchronized
    open fun finish(finishChildren: Boolean?) {
        setFinished(true)
        if (finishChildren == true) {
            children.forEach {
                it.finish(true)
                it.scheduleClear()
            }
        }
        scheduleClear()
    }

    fun getProperties() = properties

    abstract fun release()

    override fun getTraceName(): String {
        return traceId
    }

    fun getHandler() = handlerLazy.value

    fun getPostingFlag() = postingFlag

    open fun isFinished() = finished

    open fun setFinished(finished: Boolean) {
        this.finished = finished
    }

    /**
     * Nothing is scheduled until the trace is finished; while NormalTrace has a point queued the
     * flag is set, and that post calls this again when it completes.
     */
    fun scheduleClear() {
        if (!isFinished() || postingFlag.get()) {
            return
        }

        getHandler().postDelayed({
            clearTrace()
        }, 3000)
    }

    /**
     * compareAndSet lets only the first of several delayed posts run release and removeTrace.
     */
    fun clearTrace() {
        if (clearedFlag.compareAndSet(false, true)) {
            Logger.log("BitableStatistic", "BitableInnerTrace clear trace ${getTraceName()}")

            // 移除自己的所有关联consumer
            release()
            traceProvider.removeTrace(getTraceName())
        }
    }

    companion object {
        /**
         * A single thread, started on first use, backs the handlers of every trace instance.
         */
        private val threadLazy = lazy {
            HandlerThread("BitableStatistic", 1).apply {
                start()
            }
        }
        fun getThread() = threadLazy.value
    }
}
