/*
 * Each test takes the StatisticTracer from Koin, starts a trace with an OpenRecordConsumer
 * attached and drives it through BitableOpenRecordStatistics calls. It then polls the Robolectric
 * log for the consumer's event of one stage of that trace. The init block gets the application and
 * waits for the SDK to initialise before any test asks Koin for the tracer. The last test cannot
 * rely on a log line. Instead it asks the tracer, as a TraceProvider, until the stopped trace is
 * gone.
 */
package com.bytedance.ee.bear.bitable.common.statistic

import android.os.Handler
import com.bytedance.ee.bear.bitable.card.model.enums.ETableType
import com.bytedance.ee.bear.bitable.common.statistic.consumer.OpenRecordConsumer
import com.bytedance.ee.bear.bitable.common.statistic.helper.BitableOpenRecordStatistics
import com.bytedance.ee.bear.bitable.common.statistic.inner.BitableTrace
import com.bytedance.ee.bear.bitable.common.statistic.inner.TraceProvider
import com.ss.android.lark.search.awaitSdkInit
import com.ss.android.lark.search.waitUntil
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** Opening a record, reported by the open-record statistics on the tracer that Koin serves. */
@RunWith(RobolectricTestRunner::class)
class OpenRecordStatisticsJobTest {
    init {
        RuntimeEnvironment.getApplication()
        awaitSdkInit()
    }

    private fun trace(): String {
        val tracer = KoinJavaComponent.get(StatisticTracer::class.java)
        // The consumer is attached before the id is returned, so every point reported afterwards
        // under that id reaches it.
        return tracer.createNormalTrace(null).also { tracer.addNormalConsumer(it, OpenRecordConsumer()) }
    }

    /**
     * Polls about two seconds, 100 rounds of 20 ms, and returns an empty string on timeout. The
     * stage is matched with its quotes, so "end" does not match a longer stage value.
     */
    private fun event(traceId: String, stage: String): String {
        for (i in 0 until 100) {
            ShadowLog.getLogs().firstOrNull {
                it.msg.contains("\"base_mobile_performance_open_record\"") && it.msg.contains(traceId) && it.msg.contains("\"stage\":\"$stage\"")
            }?.let { return it.msg }
            Thread.sleep(20)
        }
        return ""
    }

    @Test
    fun sharedCardRecordOpensWithSuccessAndItsSetRecordCount() {
        val traceId = trace()
        // The three flags and the table type given here are what the end event is expected to turn
        // into open_type share_record and table_type card below.
        BitableOpenRecordStatistics.buildOpenRecordStart(traceId, 1000, true, true, false, ETableType.NORMAL)
        // Two set-record reports come before TTV, and the end event is expected to count them as
        // ttv_set_record_count 2.
        BitableOpenRecordStatistics.reportSetRecord(traceId, 1100)
        BitableOpenRecordStatistics.reportSetRecord(traceId, 1150)
        BitableOpenRecordStatistics.reportTtv(traceId, 1200, mapOf("cells" to 3))
        BitableOpenRecordStatistics.reportTtu(traceId, 1300)

        val end = event(traceId, "end")
        assertTrue(end, end.contains("\"result\":\"success\""))
        assertTrue(end, end.contains("\"open_type\":\"share_record\""))
        assertTrue(end, end.contains("\"table_type\":\"card\""))
        assertTrue(end, end.contains("\"ttv_set_record_count\":2"))
    }

    @Test
    fun failedOpenEndsWithItsReason() {
        val traceId = trace()
        // With these flags and no table type, the end event is expected to report open_type main
        // and to carry the reason passed to reportOpenFail.
        BitableOpenRecordStatistics.buildOpenRecordStart(traceId, 1000, false, false, true, null)
        BitableOpenRecordStatistics.reportOpenFail(traceId, 1100, "no_permission")

        val end = event(traceId, "end")
        assertTrue(end, end.contains("\"result\":\"fail\""))
        assertTrue(end, end.contains("no_permission"))
        assertTrue(end, end.contains("\"open_type\":\"main\""))
    }

    @Test
    fun aTraceStoppedWhileItsPointIsQueuedIsClearedOnceThePointIsStored() {
        val traces = KoinJavaComponent.get(StatisticTracer::class.java) as TraceProvider
        val traceId = trace()
        // the statistic thread is busy, so the start point still waits in its queue when the open is stopped
        val busy = CountDownLatch(1)
        // The posted task blocks the statistic thread's looper until busy is counted down. Because
        // of this, the start point and the stop both queue behind it in the order they are made.
        Handler(BitableTrace.getThread().looper).post { busy.await() }
        BitableOpenRecordStatistics.buildOpenRecordStart(traceId, 1000, false, false, true, null)
        BitableOpenRecordStatistics.stopOpenRecordTrace(traceId)
        // Releasing the thread lets the queued start point be stored after the stop was already
        // requested.
        busy.countDown()

        // Passes once the provider no longer returns a trace for this id, so the trace must be
        // removed even though its point landed after the stop.
        waitUntil { traces.getTrace(traceId, BitableTrace::class.java, true) == null }
    }
}
