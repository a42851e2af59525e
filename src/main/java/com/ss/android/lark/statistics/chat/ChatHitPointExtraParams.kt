package com.ss.android.lark.statistics.chat

import com.ss.android.lark.statistics.extensions.StatisticsEvent

/** Extra parameters of the chat window's analytics events. */
object ChatHitPointExtraParams {
    object Click {
        private val click = StatisticsEvent.Key("click")

        @JvmField
        val REPLY_IN_THREAD: StatisticsEvent = click.withValue("reply_in_thread")
    }
}
