package com.ss.android.lark.track.params

import com.ss.android.lark.statistics.extensions.StatisticsEvent

/** The parameters of My AI's shortcut (quick action) events. */
class ChatterIdParam private constructor() : StatisticsEvent.Key("chatter_id") {
    companion object {
        @JvmField val INSTANCE = ChatterIdParam()
    }
}

class RoundIdParam private constructor() : StatisticsEvent.Key("round_id") {
    companion object {
        @JvmField val INSTANCE = RoundIdParam()
    }
}

class SessionIdParam private constructor() : StatisticsEvent.Key("session_id") {
    companion object {
        @JvmField val INSTANCE = SessionIdParam()
    }
}

class ShortcutIdParam private constructor() : StatisticsEvent.Key("shortcut_id") {
    companion object {
        @JvmField val INSTANCE = ShortcutIdParam()
    }
}

/** Whether a shortcut asks a question, needs the user to confirm its parameters, or runs at once. */
object ShortcutTypeParam {
    @JvmField val QUERY: StatisticsEvent = StatisticsEvent.of("shortcut_type", "query")
    @JvmField val NEED_CONFIRM: StatisticsEvent = StatisticsEvent.of("shortcut_type", "need_confirm")
    @JvmField val DIRECT: StatisticsEvent = StatisticsEvent.of("shortcut_type", "direct")
}
