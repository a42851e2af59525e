/*
 * Records the stages of opening a record into a trace kept by a StatisticTracer, which is resolved
 * through Koin. Each report method builds a NormalPointModel named OPEN_RECORD_*, either an
 * instant point or a duration point, attaches any extras, and adds it to the trace keyed by
 * traceId. buildOpenRecordStart also sets trace-level extras and returns its point, and
 * stopOpenRecordTrace ends the trace. The tracer is the only shared state, so callers must pass
 * the same traceId to every call of one open.
 */
package com.bytedance.ee.bear.bitable.common.statistic.helper

import com.bytedance.ee.bear.bitable.card.model.enums.ETableType
import com.bytedance.ee.bear.bitable.card.model.stmodel.BitableCardModel
import com.bytedance.ee.bear.bitable.card.model.stmodel.cell.CardCellModel
import com.bytedance.ee.bear.bitable.card.model.stmodel.field.CardFieldModel
import com.bytedance.ee.bear.bitable.common.model.field.EFieldUIType
import com.bytedance.ee.bear.bitable.common.statistic.BitableStatisticEventModel.NormalPointModel
import com.bytedance.ee.bear.bitable.common.statistic.StatisticTracer
import org.koin.java.KoinJavaComponent

object BitableOpenRecordStatistics {
    /**
     * Koin's inject delegate resolves the tracer lazily on first use, so StatisticTracer must be
     * registered in Koin before any method here runs, or that first call fails.
     */
    private val statisticServiceLazy: StatisticTracer by KoinJavaComponent.inject(StatisticTracer::class.java)

    @JvmStatic
    fun buildOpenRecordStart(
        traceId: String, time: Long,
        isCardTable: Boolean, isShareRecord: Boolean, isReady: Boolean,
        tableType: ETableType?
    ): NormalPointModel {
        val model = NormalPointModel.createPoint("OPEN_RECORD_START", time)
        // Trace extras are set before the start point is added, so they are already on the trace
        // when the point arrives.
        statisticService.addTraceExtra(traceId, "open_type", if (isShareRecord) "share_record" else "main")
        statisticService.addTraceExtra(traceId, "is_ready", isReady)
        // A card table always records CARD, whatever tableType is; otherwise tableType's value is
        // used, or null when tableType is null. For example, isCardTable=false with tableType=null
        // records null.
        statisticService.addTraceExtra(traceId, "table_type", if (isCardTable) ETableType.CARD.value else tableType?.value)
        statisticService.addNormalPoint(traceId, model)
        return model
    }

    /**
     * Every method reads the tracer through this getter, so the lazy lookup happens on the first
     * report, not when the object is loaded.
     */
    private val statisticService: StatisticTracer
        get() = statisticServiceLazy

    @JvmStatic
    fun stopOpenRecordTrace(traceId: String) {
        statisticService.stopTrace(traceId, true)
    }

    /**
     * App通知多维表格，表格已经可以显示
     */
    @JvmStatic
    fun reportTableShowingNotify(traceId: String, time: Long) {
        // reportNotifyTableShowing records this same point name, so the two calls cannot be told
        // apart in the trace.
        val model = NormalPointModel.createPoint("OPEN_RECORD_NOTIFY_TABLE_SHOWING", time)
        statisticService.addNormalPoint(traceId, model)
    }

    /**
     * 多维表格开始绘制Cell单元
     */
    @JvmStatic
    fun reportCellDraw(traceId: String, time: Long, param: CellDrawTimeParam) {
        // The draw-time and count arrays go into the point as they are; nothing here checks that
        // their lengths match.
        val model = NormalPointModel.createDurationPoint("OPEN_RECORD_CELL_DRAW", time)
        model.addExtra("field_ui_type", param.fieldUiType)
        model.addExtra("cost_time_list", param.drawTime)
        model.addExtra("count_list", param.drawCount)
        model.addExtra("cost_time", param.costTime)
        statisticService.addNormalPoint(traceId, model)
    }

    /**
     * 多维表格打开失败
     */
    @JvmStatic
    fun reportOpenFail(traceId: String, time: Long, reason: String?) {
        val model = NormalPointModel.createPoint("OPEN_RECORD_FAIL", time)
        // A null reason adds no reason extra, so the point carries only its name and time.
        reason?.let {
            model.addExtra("reason", it)
        }
        statisticService.addNormalPoint(traceId, model)
    }

    /**
     * 第一时间展示 第一批数据已经展示了
     */
    @JvmStatic
    fun reportTtv(traceId: String, time: Long, extras: Map<String, Any?>?) {
        val model = NormalPointModel.createPoint("OPEN_RECORD_TTV", time)
        model.addExtras(extras)
        statisticService.addNormalPoint(traceId, model)
    }

    /**
     * 调用setRecord调用耗时
     */
    @JvmStatic
    fun reportSetRecord(traceId: String, time: Long, isSetRecord: Boolean = false) {
        // Unlike most points here, this one passes false as the third argument and isSetRecord as
        // the fourth; isSetRecord defaults to false when omitted.
        val model = NormalPointModel.createPoint(
            "OPEN_RECORD_SET_RECORD",
            time, false, isSetRecord
        )
        statisticService.addNormalPoint(traceId, model)
    }

    /**
     * 追加表格类型
     */
    @JvmStatic
    fun appendTableType(traceId: String, tableType: ETableType?) {
        // Sets table_type only if the trace lacks it, so it does not replace a value from
        // buildOpenRecordStart.
        statisticService.appendTraceExtraIfNotExist(traceId, "table_type", tableType?.value)
    }

    /**
     * 结束网络请求
     */
    @JvmStatic
    fun reportFetchDataEnd(traceId: String, cardModel: BitableCardModel?) {
        // This uses addTraceExtra rather than the if-absent call, and it passes null when
        // cardModel or its tableType is null.
        statisticService.addTraceExtra(traceId, "table_type", cardModel?.tableType?.value)
        // Takes its timestamp from the clock at call time rather than from a caller-supplied time,
        // unlike the other points.
        val model = NormalPointModel.createPoint(
            "OPEN_RECORD_FETCH_DATA_END",
            System.currentTimeMillis()
        )
        statisticService.addNormalPoint(traceId, model)
    }

    /**
     * Cell Setdata
     */
    @JvmStatic
    fun reportCellSetData(traceId: String, cell: CardCellModel<*>, time: Long, costTime: Int) {
        val model = NormalPointModel.createDurationPoint("OPEN_RECORD_CELL_SET_DATA", time)
        model.addExtra("cost_time", costTime)
        val field = cell.field
        // Defaults to the composite type's UI type; a null field leaves uiType null.
        var uiType: EFieldUIType? = field?.compositeType?.uiType
        // A valid field model takes its UI type from the field bean instead
        if (field is CardFieldModel && field.isValid) {
            uiType = field.fieldBean?.fieldUIType
        }
        // A missing UI type is recorded as an empty string, so the extra is always present.
        model.addExtra("field_ui_type", uiType?.value ?: "")
        statisticService.addNormalPoint(traceId, model)
    }

    /**
     * 通知多维表格表格正在显示
     */
    @JvmStatic
    fun reportNotifyTableShowing(traceId: String, time: Long) {
        val model = NormalPointModel.createPoint("OPEN_RECORD_NOTIFY_TABLE_SHOWING", time)
        statisticService.addNormalPoint(traceId, model)
    }

    /**
     * 多维表格Fragment显示
     */
    @JvmStatic
    fun reportShowFragment(traceId: String, time: Long) {
        val model = NormalPointModel.createPoint("OPEN_RECORD_SHOW_FRAGMENT", time)
        statisticService.addNormalPoint(traceId, model)
    }

    /**
     * TTV数据变更通知
     */
    @JvmStatic
    fun reportTtvNotifyDataChanged(traceId: String, time: Long) {
        // Passes false as the third argument, unlike the matching TTU call below, which uses the
        // default.
        val model = NormalPointModel.createPoint("OPEN_RECORD_TTV_NOTIFY_DATA_CHANGED", time, false)
        statisticService.addNormalPoint(traceId, model)
    }

    /**
     * TTU数据变更通知
     */
    @JvmStatic
    fun reportTtuNotifyDataChanged(traceId: String, time: Long) {
        val model = NormalPointModel.createPoint("OPEN_RECORD_TTU_NOTIFY_DATA_CHANGED", time)
        statisticService.addNormalPoint(traceId, model)
    }

    /**
     * 多维表格TTU
     */
    @JvmStatic
    fun reportTtu(traceId: String, time: Long) {
        val model = NormalPointModel.createPoint("OPEN_RECORD_TTU", time)
        statisticService.addNormalPoint(traceId, model)
    }

    /**
     * 多维表格关闭
     */
    @JvmStatic
    fun reportClose(traceId: String, time: Long) {
        val model = NormalPointModel.createPoint("OPEN_RECORD_CLOSE", time)
        statisticService.addNormalPoint(traceId, model)
    }

    /**
     * 多维表格重试
     */
    @JvmStatic
    fun reportRetry(traceId: String, time: Long) {
        val model = NormalPointModel.createPoint("OPEN_RECORD_RETRY", time)
        statisticService.addNormalPoint(traceId, model)
    }

    /**
     * 多维表格Cell列表
     */
    @JvmStatic
    fun reportCellList(traceId: String, time: Long) {
        // This is the only point here created with isPerformance = true.
        val model = NormalPointModel.createDurationPoint("OPEN_RECORD_CELL_LIST", time, isPerformance = true)
        statisticService.addNormalPoint(traceId, model)
    }

    /**
     * Cell绘制耗时参数
     */
    data class CellDrawTimeParam(
        val fieldUiType: String,
        val drawTime: IntArray,
        val drawCount: IntArray,
        val costTime: Int
    )
}
