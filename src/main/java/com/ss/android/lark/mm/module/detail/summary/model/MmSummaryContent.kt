package com.ss.android.lark.mm.module.detail.summary.model

/** One line of a minutes summary: its text (with spans, when styled), and a to-do's state and time. */
class MmSummaryContent(
    val content_id: String? = null,
    val data: String? = null,
    val checked: Boolean? = null,
    val start_time: Long? = null
) {
    var _spanDataContent: CharSequence? = null
}
