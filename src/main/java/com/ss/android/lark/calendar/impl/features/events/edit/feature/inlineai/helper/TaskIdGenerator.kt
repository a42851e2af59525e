package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.helper

import com.ss.android.lark.log.Log
import java.util.UUID

/**
 * The ids and log lines of the event editor's MyAI tasks.
 */
object TaskIdGenerator {
    private const val TAG = "InlineAIViewModel"

    fun genTaskId(userId: String): String = "$userId-${UUID.randomUUID()}"

    /** The parameters of a quick action as "key=value" pairs, in a stable order. */
    fun formatParams(params: Map<String, String>): String = params.toSortedMap().entries.joinToString(" ") { "${it.key}=${it.value}" }

    fun log(message: String) {
        Log.i(TAG, message)
    }
}
