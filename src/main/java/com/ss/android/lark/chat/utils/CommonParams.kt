package com.ss.android.lark.chat.utils

import com.ss.android.lark.statistics.extensions.StatisticsEvent

/** The parameters every chat event carries. */
fun commonParams(): StatisticsEvent = StatisticsEvent.of("chat_type", "my_ai")
