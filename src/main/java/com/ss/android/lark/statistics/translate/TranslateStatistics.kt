package com.ss.android.lark.statistics.translate

import com.ss.android.lark.statistics.Statistics

/** Analytics of translating and converting message content. */
object TranslateStatistics {
    @JvmField
    val tracker = Tracker()

    class Tracker {
        /** A message's content was asked to be converted (e.g. an audio to text). */
        fun report() {
            Statistics.sendEvent("im_msg_translate_click")
        }
    }
}
