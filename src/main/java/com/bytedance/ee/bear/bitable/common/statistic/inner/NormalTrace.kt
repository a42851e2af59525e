/*
 * Stores statistic points for a trace and hands them to registered consumers. addPoint posts each
 * point to the shared handler thread, so the plain lists change only inside those posted
 * runnables. Every consumer sees each normal point, and the points consumers return are removed.
 * Temp points accumulate until a trigger arrives; then they are all offered to consumers and
 * discarded, and whatever the consumers return is added back as new points one level deeper.
 */
package com.bytedance.ee.bear.bitable.common.statistic.inner

import com.bytedance.ee.bear.bitable.common.statistic.BitableStatisticEventModel
import com.bytedance.ee.bear.bitable.common.statistic.FpsTraceMarker
import com.bytedance.ee.bear.bitable.common.statistic.NormalPointConsumer
import com.bytedance.ee.bear.bitable.common.statistic.helper.PerformanceWarningReporter
import com.bytedance.ee.bear.bitable.common.statistic.helper.StatisticLogHelper
import java.util.concurrent.CopyOnWriteArrayList

internal class NormalTrace(parentId: String?, val traceProvider: TraceProvider) : BitableTrace(parentId, traceProvider), FpsTraceMarker {
    private val normalPoints = mutableListOf<BitableStatisticEventModel.NormalPointModel>()
    private val tempPoints = mutableListOf<BitableStatisticEventModel.NormalPointModel>()
    private val consumers = CopyOnWriteArrayList<NormalPointConsumer>()
    /**
     * Depth of the point being stored, read by storePoint so that points re-added from temp
     * consumption go one level deeper.
     */
    private var storeDepth = 0

    private fun addPointAtDepth(
        point: BitableStatisticEventModel.NormalPointModel,
        depth: Int = 0
    ) {
        val t1 = System.currentTimeMillis()

        // Re-added consumer output can trigger further consumption: the original point is stored
        // at depth 0, results enter at 1 and 2, and anything reaching 3 is dropped with a warning.
        if (depth >= 3) {
            StatisticLogHelper.logInfo("BitableNormalTrace", "warning: circular call??")
            return
        }
        // A unique point is rejected when its target list already holds a point with the same name
        // and type.
        if (point.unique) {
            val targetList = if (point.isTempPoint) {
                tempPoints
            } else {
                normalPoints
            }
            val oldPoint = targetList.find {
                it.name == point.name && it.type == point.type
            }
            if (oldPoint != null) {
                StatisticLogHelper.logError("BitableNormalTrace", "point not unique: ${point.name} ${point.type}")
                return
            }
        }
        storeDepth = depth
        storePoint(point)

        val t2 = System.currentTimeMillis()
        val pendingTime = t2 - t1
        if (pendingTime > 50) {
            // 打印提示，告知存储耗时太长
            StatisticLogHelper.logInfo("BitableNormalTrace", "warning: add point too slow $pendingTime")
            PerformanceWarningReporter.report(this, traceProvider.logger, point, "add_point_too_slow", pendingTime)
        }
    }

    private fun consumePoints(
        point: BitableStatisticEventModel.NormalPointModel,
        pointList: MutableList<BitableStatisticEventModel.NormalPointModel>
    ) {
        val t1 = System.currentTimeMillis()

        val consumedPoints = mutableListOf<BitableStatisticEventModel.NormalPointModel>()
        // A consumer that throws is logged and skipped so the rest still see the point; any point
        // returned by any consumer counts as consumed.
        consumers.forEach {
            try {
                val points = it.consumeNormalWithSender(
                    traceProvider.logger,
                    this@NormalTrace,
                    point,
                    pointList
                )
                points?.let { points ->
                    consumedPoints.addAll(points)
                }
            } catch (e: Exception) {
                StatisticLogHelper.logException("BitableNormalTrace", "consumePoint", e)
            }
        }
        // Consumed points leave normalPoints; the rest remain in the list passed to later consume
        // calls.
        normalPoints.removeAll(consumedPoints)
        this.scheduleClear()

        val t2 = System.currentTimeMillis()
        val pendingTime = t2 - t1
        if (pendingTime > 50) {
            // 打印提示，告知消费耗时太长
            StatisticLogHelper.logInfo("BitableNormalTrace", "warning: consumeNormalPoint too slow $pendingTime")
            PerformanceWarningReporter.report(this, traceProvider.logger, point, "consume_normal_point_too_slow", pendingTime)
        }
    }

    /**
     * 消费的结果会作为新点再次加入，嵌套深度达到3时停止
     */
    private fun consumeTempPoints(
        point: BitableStatisticEventModel.NormalPointModel,
        pointList: MutableList<BitableStatisticEventModel.NormalPointModel>,
        depth: Int = 0
    ) {
        val consumedPoints = mutableListOf<BitableStatisticEventModel.NormalPointModel>()
        consumers.forEach {
            try {
                val points = it.consumeNormal(
                    this@NormalTrace, point, pointList
                )
                points?.let { points ->
                    consumedPoints.addAll(points)
                }
            } catch (e: Exception) {
                StatisticLogHelper.logException("BitableNormalTrace", "consumeTempPoint", e)
            }
        }
        // After a trigger, all temp points are dropped, whether or not a consumer returned them.
        tempPoints.clear()

        consumedPoints.forEach {
            addPointAtDepth(it, depth + 1)
        }
        // Only the outermost call schedules the clear, not the nested calls made while re-adding
        // points.
        if (depth == 0) {
            this.scheduleClear()
        }
    }

    private fun storePoint(point: BitableStatisticEventModel.NormalPointModel) {
        if (point.isTempPoint) {
            tempPoints.add(point)
            // Non-trigger temp points are only collected.
            if (point.type == BitableStatisticEventModel.NormalPointType.TEMP_POINT_TRIGGER) {
                consumeTempPoints(point, tempPoints, storeDepth)
            }
        } else {
            normalPoints.add(point)
            consumePoints(point, normalPoints)
        }
    }

    fun addPoint(point: BitableStatisticEventModel.NormalPointModel) {
        // The flag is set before posting, so scheduleClear does nothing while this point waits in
        // the queue.
        getPostingFlag().set(true)
        getHandler().post {
            try {
                addPointAtDepth(point)
            } catch (e: Exception) {
                // Failures are reported rather than thrown. Either way the flag is reset and a clear
                // skipped while the point was queued is scheduled again.
                PerformanceWarningReporter.report(this, traceProvider.logger, point, "add_point_exception")
            } finally {
                getPostingFlag().set(false)
                scheduleClear()
            }
        }
    }

    fun addConsumer(consumer: NormalPointConsumer) {
        consumers.add(consumer)
    }

    fun removeConsumer(consumer: NormalPointConsumer) {
        consumers.remove(consumer)
    }

    /**
     * Emptying the consumer list stops further consumption once the trace is cleared.
     */
    override fun release() {
        consumers.clear()
    }

}
