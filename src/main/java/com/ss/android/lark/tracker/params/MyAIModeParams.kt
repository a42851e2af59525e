package com.ss.android.lark.tracker.params

import com.ss.android.lark.statistics.extensions.StatisticsEvent

/** What showed My AI's quick actions. */
object TriggerParams {
    @JvmField val KEYBOARD_TOP: StatisticsEvent = StatisticsEvent.of("trigger", "keyboard_top")
}

/** Whether My AI's chat is in a chat mode. */
object ChatModeParams {
    @JvmField val CHAT_MODE: StatisticsEvent = StatisticsEvent.of("chat_mode", "chat_mode")
    @JvmField val NORMAL_MODE: StatisticsEvent = StatisticsEvent.of("chat_mode", "normal")
}
