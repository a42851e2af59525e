package com.ss.android.vc.common.widget.settingblock

/** What the host's setting blocks show for: a webinar or not, and whether the user only attends. */
interface ViewDependency {
    fun isWebinar(): Boolean

    fun isAudienceOnly(): Boolean

    /** Where the suggestion to let participants unmute comes from; null when none. */
    fun getSuggestTagSource(): String?
}
