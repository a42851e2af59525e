package com.ss.android.lark.search.impl

/**
 * The feature switches that the search page reads. Each switch keeps its default until the
 * settings that the server sends set it (see [update]).
 */
object SearchFeatureSwitches {
    const val CUSTOM_FILTER = "search.open_search.custom_filter"
    const val EMAIL_SIMPLIFIED = "search.tab.email_simplified"
    const val CALENDAR_SIMPLIFIED = "search.tab.calendar_simplified"
    const val HELP_DESK = "search.tab.help_desk"
    const val HIGHLIGHT_CAPSULE = "search.message.highlight_capsule"

    private val switches = mutableMapOf(
        CUSTOM_FILTER to true,
        EMAIL_SIMPLIFIED to false,
        CALENDAR_SIMPLIFIED to false,
        HELP_DESK to true,
        HIGHLIGHT_CAPSULE to true
    )

    @JvmStatic
    fun update(key: String, enabled: Boolean) {
        switches[key] = enabled
    }

    private fun isOn(key: String) = switches[key] == true

    @JvmStatic
    fun isCustomFilterEnabled() = isOn(CUSTOM_FILTER)

    @JvmStatic
    fun isEmailSimplified() = isOn(EMAIL_SIMPLIFIED)

    @JvmStatic
    fun isCalendarSimplified() = isOn(CALENDAR_SIMPLIFIED)

    @JvmStatic
    fun isHelpDeskEnabled() = isOn(HELP_DESK)

    @JvmStatic
    fun isHighlightCapsuleEnabled() = isOn(HIGHLIGHT_CAPSULE)
}
