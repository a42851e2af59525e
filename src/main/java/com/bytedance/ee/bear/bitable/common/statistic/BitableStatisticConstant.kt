package com.bytedance.ee.bear.bitable.common.statistic

/** Names and values that the bitable statistics report under. */
object BitableStatisticConstant {

    object OpenFile {
        enum class OpenType(val value: String) {
            Main("main"),
            ShareRecord("share_record")
        }
    }

    /** Feature gates whose state is recorded on each open-file trace. */
    object OpenFileFg {
        fun keys(): List<String> = listOf(
            "ccm.bitable.mobile.statistic_trace",
            "ccm.bitable.card_reform",
            "ccm.bitable.base_add_common_param"
        )
    }

    /** Severity of a run of dropped frames, by the number of frames dropped in a row. */
    enum class FpsDropState(val title: String, private val minDrop: Int) {
        NONE("drop_0", 0),
        SMALL("drop_1_3", 1),
        MEDIUM("drop_4_8", 4),
        LARGE("drop_9_24", 9),
        FROZEN("drop_25_plus", 25);

        companion object {
            @JvmStatic
            fun fromDropCount(drop: Int): FpsDropState {
                return values().last { drop >= it.minDrop || it == NONE }
            }
        }
    }
}
