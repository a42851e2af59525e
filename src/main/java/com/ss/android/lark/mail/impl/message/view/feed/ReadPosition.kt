package com.ss.android.lark.mail.impl.message.view.feed

/**
 * Where the user left a feed card's messages: the time of the first message seen, the time the
 * page was located at, which messages were expanded, and the layout they were read in.
 */
data class ReadPosition(
    val timestamp: Long,
    val lastTimestamp: Long,
    val expandStates: Map<String, Boolean>,
    val isSingleThreadMode: Boolean
)
