package com.ss.android.lark.mail.impl.message.view.readtime

import com.ss.android.lark.mail.impl.message.view.feed.ReadPosition
import java.util.concurrent.ConcurrentHashMap

/**
 * The read state to keep for a feed card: the first message seen and its time, the time the page
 * was located at, the expanded states, and the layout.
 */
class ReadTimeCallback(
    val messageId: String?,
    private val beginTimestamp: Long,
    private val locateTimestamp: Long,
    private val readMap: ConcurrentHashMap<String, Boolean>,
    private val isSingleThreadMode: Boolean
) {
    fun toReadPosition(): ReadPosition = ReadPosition(beginTimestamp, locateTimestamp, HashMap(readMap), isSingleThreadMode)
}
