/*
 * Records open-file timing points for bitable documents, each keyed by a trace id, through a
 * StatisticTracer that Koin supplies lazily. Each report method builds a NormalPointModel from an
 * action name and a timestamp, may attach extras to it, and passes it to addNormalPoint. Other
 * methods attach trace-level extras through addTraceExtra instead. The trace id is read from the
 * document's docExtra map, and stopTrace hands the id back to the tracer.
 */
package com.bytedance.ee.bear.bitable.common.statistic.helper

import com.bytedance.ee.bear.appsetting.AppSettings
import com.bytedance.ee.bear.bitable.common.statistic.BitableStatisticConstant
import com.bytedance.ee.bear.bitable.common.statistic.BitableStatisticEventModel
import com.bytedance.ee.bear.bitable.common.statistic.StatisticTracer
import com.bytedance.ee.bear.document.DocumentViewModel
import com.bytedance.ee.bear.domain.BearUrl
import com.bytedance.ee.util.algorithm.JsonUtils
import kotlin.jvm.JvmStatic
import org.koin.java.KoinJavaComponent.inject

object BitableOpenFileStatistic {

    /**
     * inject returns a Lazy, so the tracer is looked up on first use rather than when this object
     * is initialized.
     */
    private val statisticLazy = inject<StatisticTracer>(StatisticTracer::class.java)

    /**
     * Delegating to the Lazy makes every report method share the single tracer resolved on first
     * access.
     */
    private val statisticTracer by statisticLazy

    @JvmStatic
    fun reportStartRender(traceId: String, time: Long) {
        val traceAction = "OPEN_FILE_START_RENDER"
        val data = BitableStatisticEventModel.NormalPointModel.generate(
            traceAction, time
        )
        statisticTracer.addNormalPoint(traceId, data)
    }

    @JvmStatic
    fun reportViewOrBlockSwitch(
        traceId: String,
        time: Long,
        extras: Map<String, Any>? = null
    ) {
        val traceAction = "POINT_VIEW_OR_BLOCK_SWITCH"
        val data = BitableStatisticEventModel.NormalPointModel.generate(
            traceAction, time
        )
        data.addExtras(extras)
        statisticTracer.addNormalPoint(traceId, data)
    }

    @JvmStatic
    fun reportSdkFirstPaint(traceId: String, time: Long) {
        val traceAction = "OPEN_FILE_SDK_FIRST_PAINT"
        val data = BitableStatisticEventModel.NormalPointModel.generate(
            traceAction, time
        )
        statisticTracer.addNormalPoint(traceId, data)
    }

    @JvmStatic
    fun reportShareRecordPrefetchBegin(traceId: String, time: Long) {
        val traceAction = "POINT_SHARE_RECORD_PREFETCH_BEGIN"
        val data = BitableStatisticEventModel.NormalPointModel.generate(
            traceAction, time
        )
        statisticTracer.addNormalPoint(traceId, data)
    }

    @JvmStatic
    fun reportShareRecordPrefetchEnd(traceId: String, time: Long) {
        val traceAction = "POINT_SHARE_RECORD_PREFETCH_END"
        val data = BitableStatisticEventModel.NormalPointModel.generate(
            traceAction, time
        )
        statisticTracer.addNormalPoint(traceId, data)
    }

    @JvmStatic
    fun getTraceId(h: DocumentViewModel?): String? {
        // Yields null when the model, the docExtra value or the entry is missing; an entry of
        // another type throws ClassCastException from the cast.
        return h?.docExtra?.value?.get("OPEN_FILE_TRACE_ID") as String?
    }

    @JvmStatic
    fun reportOpenStart(
        traceId: String,
        time: Long?,
        url: BearUrl?,
        from: BitableStatisticConstant.OpenFile.OpenType?
    ) {
        // Without an explicit open type, infer it from the url
        val actualFrom = from ?: if (url?.url?.contains("record") == true) {
            BitableStatisticConstant.OpenFile.OpenType.ShareRecord
        } else {
            // Also chosen when url or its url string is null, because the safe call yields null
            // and null == true is false. For example, a url containing "record" with no explicit
            // type gives ShareRecord.
            BitableStatisticConstant.OpenFile.OpenType.Main
        }
        val traceAction = "OPEN_FILE_START"
        // A null time falls back to the current clock, and the time_from_native extra below
        // records that this happened.
        val data = BitableStatisticEventModel.NormalPointModel
            .generate(traceAction, time ?: System.currentTimeMillis())
        // 1 when no time was passed in and the current time is used
        data.addExtra("time_from_native", if (time == null) 1 else 0)
        statisticTracer.apply {
            addTraceExtra(traceId, "from", url?.from)
            addTraceExtra(traceId, "subFrom", url?.subFrom)
            // Stores the JSON encoding of the real file token, not the raw token.
            addTraceExtra(traceId, "file_id", JsonUtils.toJson(url?.realFileToken))
            addTraceExtra(traceId, "open_type", actualFrom.value)
            // Enabled state (1 or 0) of each feature gate
            addTraceExtra(
                traceId, "fg",
                hashMapOf<String, Int>().apply {
                    // Writes one entry per key returned by OpenFileFg.keys(), read from
                    // AppSettings at the moment of reporting.
                    BitableStatisticConstant.OpenFileFg.keys().forEach {
                        put(it, if (AppSettings.getInstance().isEnabled(it)) 1 else 0)
                    }
                }
            )
            // Within this call, the trace extras above are added before the start point.
            addNormalPoint(traceId, data)
        }
    }

    /**
     * reportTtv, reportTtvDirect, reportTtvFirst and reportTtvDirectWithRecord all record the same
     * OPEN_FILE_TTV point with no extras, so their names do not change the data sent.
     */
    @JvmStatic
    fun reportTtv(traceId: String, time: Long) {
        addTtvPoint(traceId, time)
    }

    @JvmStatic
    fun reportTtvDirect(traceId: String, time: Long) {
        addTtvPoint(traceId, time)
    }

    @JvmStatic
    fun reportTtvFrom(traceId: String, time: Long, from: String?) {
        // Uses the key docx_clientvar_from, which differs from the clientvar_from key written by
        // addClientVarFrom.
        statisticTracer.addTraceExtra(
            traceId, "docx_clientvar_from", from
        )
        addTtvPoint(traceId, time)
    }

    @JvmStatic
    fun reportTtvFirst(traceId: String, time: Long) {
        addTtvPoint(traceId, time)
    }

    fun reportTtvDirectWithRecord(traceId: String, time: Long) {
        addTtvPoint(traceId, time)
    }

    /**
     * reportTtu, reportTtuFinished, reportTtuCompleted and reportTtuReady all record an identical
     * OPEN_FILE_TTU point.
     */
    @JvmStatic
    fun reportTtu(traceId: String, time: Long) {
        addTtuPoint(traceId, time)
    }

    @JvmStatic
    fun reportTtuFinished(traceId: String, time: Long) {
        addTtuPoint(traceId, time)
    }

    @JvmStatic
    fun reportTtuCompleted(traceId: String, time: Long) {
        addTtuPoint(traceId, time)
    }


    @JvmStatic
    fun reportTtuReady(traceId: String, time: Long) {
        addTtuPoint(traceId, time)
    }


    @JvmStatic
    fun reportOpenFailWithReason(traceId: String, time: Long, failReason: String?) {
        // Wraps a non-null reason as the single-entry map {"reason": reason}; a null reason passes
        // null extras. reportOpenFailReason behaves the same way.
        reportOpenFail(traceId, time, failReason?.let { mapOf("reason" to it) })
    }

    @JvmStatic
    fun reportOpenFail(traceId: String, time: Long?, extras: Map<String, Any>?) {
        val traceAction = "OPEN_FILE_FAIL"
        val data = BitableStatisticEventModel.NormalPointModel
            .generate(traceAction, time ?: System.currentTimeMillis())
        data.addExtras(extras)
        statisticTracer.addNormalPoint(traceId, data)
    }

    @JvmStatic
    fun reportOpenFailReason(traceId: String, time: Long, reason: String?) {
        reportOpenFail(traceId, time, reason?.let { mapOf("reason" to it) })
    }

    fun reportOpenCancel(traceId: String, time: Long?, reason: String?) {
        val traceAction = "OPEN_FILE_CANCEL"
        val data = BitableStatisticEventModel.NormalPointModel
            .generate(traceAction, time ?: System.currentTimeMillis())
        // The reason extra is added only when it is non-null.
        reason?.let { data.addExtra("reason", it) }
        statisticTracer.addNormalPoint(traceId, data)
    }

    fun addClientVarFrom(traceId: String, clientVarFrom: String?) {
        statisticTracer.addTraceExtra(
            traceId, "clientvar_from", clientVarFrom
        )
    }

    fun addViewTypeExtras(traceId: String, viewType: String?, blockType: String?, isFormV2: Boolean?) {
        // Null arguments are replaced with "" or false, so each of the three keys is written on
        // every call.
        statisticTracer.addTraceExtra(
            traceId, "view_type", viewType ?: ""
        )
        statisticTracer.addTraceExtra(
            traceId, "block_type", blockType ?: ""
        )
        statisticTracer.addTraceExtra(
            traceId, "isFormV2", isFormV2 ?: false
        )
    }

    fun reportTtuExtras(traceId: String, time: Long, extras: Map<String, Any>?) {
        // The lambda adds the extras to the point before addTtuPoint submits it.
        addTtuPoint(traceId, time) {
            it.addExtras(extras)
        }
    }


    /**
     * Shared by the TTV reports. The optional block can change the point after it is built and
     * before it reaches the tracer.
     */
    private fun addTtvPoint(
        traceId: String,
        time: Long,
        block: ((BitableStatisticEventModel.NormalPointModel) -> Unit)? = null
    ) {
        val traceAction = "OPEN_FILE_TTV"
        val data = BitableStatisticEventModel.NormalPointModel.generate(
            traceAction, time
        )
        block?.invoke(data)
        statisticTracer.addNormalPoint(traceId, data)
    }

    /**
     * Works like addTtvPoint but uses the OPEN_FILE_TTU action.
     */
    private fun addTtuPoint(
        traceId: String,
        time: Long,
        block: ((BitableStatisticEventModel.NormalPointModel) -> Unit)? = null
    ) {
        val traceAction = "OPEN_FILE_TTU"
        val data = BitableStatisticEventModel.NormalPointModel.generate(
            traceAction, time
        )
        block?.invoke(data)
        statisticTracer.addNormalPoint(traceId, data)
    }

    @JvmStatic
    fun reportTtvExtras(traceId: String, time: Long, extras: Map<String, Any>?) {
        // The extras are attached inside the block, so they are in place before the point is
        // submitted.
        addTtvPoint(traceId, time) {
            it.addExtras(extras)
        }
    }

    @JvmStatic
    fun stopTrace(traceId: String) {
        statisticTracer.stopTrace(traceId, true)
    }

}
