/*
 * Measures frame rate and dropped frames while a list scrolls or for a timed window, and reports
 * them to registered ReportInterceptor consumers. Start and stop requests are counted in
 * activeCount: the first start calls collectParentProperties and the last stop calls stopMonitor.
 * The monitor's drop-frame callbacks add counts into frameDrops on the UI handler. flushResults
 * then passes those counts to onDropFrames, which groups them into percentages for the consumers.
 * forceStop and finish reset the counter and cancel pending auto-stops.
 */
package com.bytedance.ee.bear.bitable.common.statistic.inner

import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.trace.a.c_2
import com.bytedance.ee.bear.bitable.common.statistic.BitableStatisticConstant
import com.bytedance.ee.bear.bitable.common.statistic.FpsTrace
import com.bytedance.ee.bear.bitable.common.statistic.ReportInterceptor
import com.bytedance.ee.bear.bitable.common.statistic.helper.StatisticLogHelper
import com.bytedance.ee.log.Logger
import com.bytedance.ee.util.ui.UiHandler
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class BitableFpsTracer(traceName: String, traceProvider: TraceProvider) :
    BitableTrace(traceName, traceProvider), FpsTrace {

    /**
     * Set by forceStop and reset by collectParentProperties. It is passed to consumers as
     * isForceStop, and it makes clearState flush when no start is outstanding.
     */
    @Volatile
    var stopRequested = false
    /**
     * Number of start requests not yet matched by a stop; only the move from 0 to 1 and from 1 to
     * 0 touches the monitor.
     */
    val activeCount = AtomicInteger()
    /**
     * Auto-stop runnables from startAndAutoStop, kept so clearState can cancel them; each one
     * removes itself when it runs.
     */
    val pendingTasks: MutableSet<Runnable> = mutableSetOf()
    /**
     * Keys are drop counts as strings, values are running totals; entries stay across flushes
     * until a consumer asks for a clear.
     */
    var frameDrops = HashMap<String, Long>()
    /**
     * A copy-on-write list lets consumers be added or removed while a callback is iterating over
     * them.
     */
    val consumers = CopyOnWriteArrayList<ReportInterceptor>()

    private val monitor: c_2 = c_2("").apply {
        a(object : com.bytedance.apm.trace.a.b_2.d_2 {
            override fun fpsCallBack(d: Double) {
                UiHandler.post(Runnable {
                    fpsListener.onFps(d)
                })
            }
        })
        a(object : com.bytedance.apm.trace.a.b_2.c_2 {
            override fun a(json: JSONObject) {
                UiHandler.post(Runnable {
                    val iterator = json.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        val count = json.optInt(key, 0)
                        if (count != 0) {
                            // Zero counts are skipped; for example, {"3":2} merged with
                            // {"3":1,"5":0} gives {"3":3}.
                            frameDrops[key] = (frameDrops[key] ?: 0) + count
                        }
                    }
                    flushResults()
                })
            }
        })
    }

    val fpsListener = object : FpsListener {
        override fun onFps(d: Double) {
            Logger.debug("BitableStatistic", "BitableFpsTracer " + "fpsCallBack $d")

            consumers.forEach {
                it.onFpsReport(traceProvider.logger, this@BitableFpsTracer, d)
            }
        }

        // Returns true if at least one consumer wants frameDrops cleared after this report.
        override fun onDropFrames(frames: HashMap<String, Long>, isForceStop: Boolean): Boolean {
            Logger.debug(
                "BitableStatistic",
                "BitableFpsTracer " + "${getTraceName()} dropFrameCallBack isForceStop:$isForceStop $frames "
            )

            val detailCount = HashMap<String, Long>()

            var total = 0L

            // Keys that are not integers are skipped and do not count toward the total.
            frames.entries.forEach {
                val drop = it.key.toIntOrNull()
                if (drop != null) {
                    total += it.value
                    val state =
                        BitableStatisticConstant.FpsDropState.fromDropCount(drop)
                    detailCount[state.title] = (detailCount[state.title] ?: 0) + it.value
                }
            }


            // Example: frames {"1":6,"10":2} with those keys falling in two different states gives
            // a total of 8 and shares of 0.75 and 0.25.
            val percent = HashMap<String, Float>()
            // When the total is zero, percent stays empty, which avoids dividing by zero;
            // consumers are still asked.
            if (total > 0) {

                detailCount.entries.forEach {
                    percent[it.key] = it.value.toFloat() / total
                }
            }

            // Every consumer is asked, even after one of them has already agreed.
            var shouldClear = false
            consumers.forEach {
                shouldClear = it.shouldReport(
                    traceProvider.logger,
                    this@BitableFpsTracer,
                    frames,
                    percent,
                    isForceStop
                ) || shouldClear
            }
            return shouldClear
        }
    }

    override fun attachRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Dragging and settling are both non-idle, so this flag keeps one gesture to a single
            // requestStart; idle then balances it with requestStop.
            private var scrollStarted = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    if (!scrollStarted) {
                        requestStart()
                        scrollStarted = true
                    }
                } else {
                    requestStop()
                    scrollStarted = false
                }
            }
        })
    }

    /**
     * Each call adds one start and schedules its matching stop, so overlapping calls keep the
     * monitor running until the last delay ends.
     */
    override fun startAndAutoStop(delayMillis: Long) {
        StatisticLogHelper.runOnMain {
            requestStart()
            val task = object : Runnable {
                override fun run() {
                    pendingTasks.remove(this)
                    requestStop()
                }
            }
            pendingTasks.add(task)
            UiHandler.postDelayed(task, delayMillis)
        }
    }

    override fun addCallback(consumer: ReportInterceptor) {
        consumers.add(consumer)
    }

    override fun release() {
        consumers.clear()
    }

    @Synchronized
    override fun finish(force: Boolean?) {
        forceStop()
        super.finish(force)
    }


    fun removeConsumer(consumer: ReportInterceptor) {
        consumers.remove(consumer)
    }

    /**
     * Clears stopRequested so that reports from a new session are not marked as force-stopped.
     */
    fun collectParentProperties() {
        stopRequested = false
        monitor.a()
    }

    fun requestStart() {

        // getAndIncrement is atomic, so only the caller that moves the count from 0 to 1 starts
        // the monitor.
        if (activeCount.getAndIncrement() == 0) {
            StatisticLogHelper.runOnMain {
                collectParentProperties()
            }
        }
    }

    fun stopMonitor() {
        // The posting flag is set to true here and set back to false in flushResults.
        getPostingFlag().set(true)
        monitor.b()
    }

    fun requestStop() {
        StatisticLogHelper.runOnMain {
            val count = activeCount.decrementAndGet()
            // A stop without a matching start lands here; clearState sets the counter back to 0.
            if (count < 0) {
                StatisticLogHelper.logInfo(
                    "BitableFpsTracer",
                    "${getTraceName()} stop count error: $count"
                )
                clearState()
                return@runOnMain
            }
            if (count == 0) {
                stopMonitor()
            }
        }
    }

    fun forceStop() {
        StatisticLogHelper.runOnMain {
            stopRequested = true
            clearState()
        }
    }

    fun clearState() {
        Logger.debug("BitableStatistic", "BitableFpsTracer " + "${getTraceName()} clear")

        // While starts are outstanding the monitor is stopped. When none are outstanding and a
        // force stop was asked for, the stored drops are flushed at once with isForceStop set to
        // true.
        if (activeCount.get() != 0) {
            stopMonitor()
        } else if (stopRequested) {
            getPostingFlag().set(true)
            flushResults()
        }
        activeCount.set(0)
        pendingTasks.forEach {
            UiHandler.removeCallbacks(it)
        }
        pendingTasks.clear()
    }

    fun flushResults() {
        // Drops that no consumer clears keep adding up into the next report.
        if (fpsListener.onDropFrames(frameDrops, stopRequested)) {
            frameDrops.clear()
        }

        getPostingFlag().set(false)
        scheduleClear()
    }

    interface FpsListener {
        fun onFps(d: Double)
        fun onDropFrames(frames: HashMap<String, Long>, isForceStop: Boolean): Boolean
    }
}
