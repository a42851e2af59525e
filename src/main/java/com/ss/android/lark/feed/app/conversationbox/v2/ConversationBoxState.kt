package com.ss.android.lark.feed.app.conversationbox.v2

import com.norriren.arch.jack.Event
import com.norriren.arch.jack.State
import com.ss.android.lark.feed.app.model.common.UpdateRecord

/**
 * The conversation box page's state; the reducers replace one field each, and the page takes each
 * event once.
 */
data class ConversationBoxState(
    val updateRecord: Event<UpdateRecord>? = null,
    val badgeCountMap: Event<Map<Int, Int>>? = null,
    val timeFormat: Event<Int>? = null,
    val refreshBadgeStyle: Event<Unit>? = null
) : State
