package com.ss.android.lark.analytics.params

import com.ss.android.lark.statistics.extensions.StatisticsEvent

/** The round of a My AI quick action event. */
object RoundKeys {
    @JvmStatic
    fun value(value: String): StatisticsEvent = StatisticsEvent.of("session_id", value)
}

/** The quick action's name in a My AI quick action event. */
object SessionKeys {
    @JvmStatic
    fun value(value: String): StatisticsEvent = StatisticsEvent.of("action_name", value)
}

/** The quick action's id in a My AI quick action event. */
object ActionSourceKeys {
    @JvmStatic
    fun value(value: String): StatisticsEvent = StatisticsEvent.of("action_id", value)
}

/** The scenes of a My AI quick action event (a JSON array). */
object SceneKeys {
    @JvmStatic
    fun value(value: String): StatisticsEvent = StatisticsEvent.of("scene_ids", value)
}

/** What kind of quick action an event is about. */
object ActionTypeKeys {
    @JvmField val PROMPT_TASK: StatisticsEvent = StatisticsEvent.of("action_type", "prompt")
    @JvmField val API: StatisticsEvent = StatisticsEvent.of("action_type", "api")
    @JvmField val CUSTOM: StatisticsEvent = StatisticsEvent.of("action_type", "custom")
    @JvmField val QUERY: StatisticsEvent = StatisticsEvent.of("action_type", "query")
}

/** The "click" of My AI quick action events. */
object BatchOptionTracks {
    @JvmField val QUICK_ACTION_REPORT: StatisticsEvent = StatisticsEvent.of("click", "quick_action_received")
    @JvmField val QUICK_ACTION_CLICK: StatisticsEvent = StatisticsEvent.of("click", "quick_action")
}

/** Where a My AI quick action was run from. */
object ClickLocations {
    @JvmField val EXECUTE_QUICK_ACTION: StatisticsEvent = StatisticsEvent.of("location", "execute_quick_action")
}
