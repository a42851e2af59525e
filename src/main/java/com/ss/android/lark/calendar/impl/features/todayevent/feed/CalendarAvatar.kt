/*
 * Loads the calendar feed card's avatar drawable from resources for the given context; the result
 * may be null, as ContextCompat.getDrawable declares.
 */
package com.ss.android.lark.calendar.impl.features.todayevent.feed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.ss.android.lark.jxlh.R

/**
 * The avatar of the calendar's feed card.
 */
object CalendarAvatar {
    fun avatarFor(context: Context): Drawable? = ContextCompat.getDrawable(context, R.drawable.calendar_feed_avatar)
}
