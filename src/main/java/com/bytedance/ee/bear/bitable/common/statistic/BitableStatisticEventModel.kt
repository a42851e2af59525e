package com.bytedance.ee.bear.bitable.common.statistic

import java.io.Serializable

/**
 * Points that the bitable statistics collect on a trace: a normal point is stored and offered to
 * the trace's consumers at once; a temp point waits until a TEMP_POINT_TRIGGER point arrives.
 */
class BitableStatisticEventModel {

    enum class NormalPointType(val type: String) {
        POINT("point"),
        STAGE_END("stage_end"),
        DURATION("duration"),
        TEMP_POINT_TRIGGER("temp_point_trigger")
    }

    class NormalPointModel(
        val name: String,
        val timestamp: Long,
        val type: NormalPointType,
        val isTempPoint: Boolean,
        val unique: Boolean
    ) : Serializable {
        var extras: MutableMap<String, Serializable>? = null
            private set

        fun addExtra(key: String, value: Any?) {
            val map = extras ?: LinkedHashMap<String, Serializable>().also { extras = it }
            when (value) {
                null -> map.remove(key)
                is Serializable -> map[key] = value
                else -> map[key] = value.toString()
            }
        }

        fun addExtras(values: Map<String, Any?>?) {
            values?.forEach { (key, value) -> addExtra(key, value) }
        }

        companion object {
            @JvmStatic
            fun create(name: String, timestamp: Long, isTempPoint: Boolean): NormalPointModel {
                return NormalPointModel(name, timestamp, NormalPointType.POINT, isTempPoint, false)
            }

            /** A stage point, unique on its trace unless told otherwise; [isEnd] closes a stage. */
            @JvmStatic
            fun createPoint(name: String, timestamp: Long, unique: Boolean = true, isEnd: Boolean = false): NormalPointModel {
                val type = if (isEnd) NormalPointType.STAGE_END else NormalPointType.POINT
                return NormalPointModel(name, timestamp, type, false, unique)
            }

            /** A temp point; a performance point triggers the consumption of the temp points before it. */
            @JvmStatic
            fun createDurationPoint(name: String, timestamp: Long, isPerformance: Boolean = false): NormalPointModel {
                val type = if (isPerformance) NormalPointType.TEMP_POINT_TRIGGER else NormalPointType.DURATION
                return NormalPointModel(name, timestamp, type, true, false)
            }

            @JvmStatic
            fun generate(name: String, timestamp: Long): NormalPointModel {
                return NormalPointModel(name, timestamp, NormalPointType.POINT, false, false)
            }
        }
    }
}
