/*
 * Turns a card's display time into short relative text at minute precision. The 12 or 24 hour
 * style follows the chat setting.
 */
package com.ss.android.lark.feed.app.model.time

import com.ss.android.lark.chat.utils.ChatUtils
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.time.format.TimeFormatOptions
import com.ss.android.lark.time.format.TimeFormatUtils
import com.ss.android.lark.time.format.entity.DisplayPattern
import com.ss.android.lark.time.format.entity.LengthType
import com.ss.android.lark.time.format.entity.TimePreciseness
import com.ss.android.lark.utils.LarkContext
import java.util.Date

/** The time a feed card shows: its display time (seconds), relative to now. */
object FeedTimeFormatter {
    @JvmStatic
    fun getDisplayTimeString(card: UIFeedCard): String {
        // The options are built again on every call, so a change to the 24 hour setting shows on
        // the next format.
        val options = TimeFormatOptions().apply {
            displayPattern = DisplayPattern.RELATIVE
            timePreciseness = TimePreciseness.MINUTE
            lengthType = LengthType.SHORT
            is12HourTime = !ChatUtils.is24HourTime()
        }
        // displayTime is in seconds and Date takes milliseconds. For example, 1,700,000,000
        // seconds becomes 1,700,000,000,000 ms.
        return TimeFormatUtils.formatTime(LarkContext.getApplication(), Date(card.displayTime * 1000), options)
    }
}
