/*
 * Maps an event source to its icon bitmap. The drawable is loaded on first request and kept behind
 * a weak reference, so the bitmap can be reclaimed once nothing else holds it, and it is loaded
 * again on the next call.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event

import android.content.res.Resources
import android.graphics.Bitmap
import com.bytedance.lark.pb.calendar.v1.CalendarEvent
import com.ss.android.lark.calendar.impl.utils.BitmapUtils
import com.ss.android.lark.calendar.impl.utils.ResourceUtils
import com.ss.android.lark.jxlh.R
import java.lang.ref.WeakReference

object SourceIconCache {
    private val sourceIconRes: Map<CalendarEvent.Source, Int> = mapOf(
        CalendarEvent.Source.GOOGLE to R.drawable.ud_icon_google_filled,
        CalendarEvent.Source.EXCHANGE to R.drawable.ud_icon_exchange_filled,
        CalendarEvent.Source.ANDROID to R.drawable.ud_icon_cellphone_outlined
    )
    /**
     * Entries are replaced, never removed; a cleared or recycled bitmap causes a reload that
     * overwrites its key.
     */
    private val bitmapCache = HashMap<CalendarEvent.Source, WeakReference<Bitmap>>(1)

    fun loadSourceBitmap(source: CalendarEvent.Source?): Bitmap? {
        if (source == null) {
            return null
        }
        val map = bitmapCache
        val sourceBitmapRef = map[source]
        val sourceBitmap = sourceBitmapRef?.get()
        if (sourceBitmap != null && !sourceBitmap.isRecycled) {
            return sourceBitmap
        }
        var result: Bitmap? = null
        // A source with no icon in sourceIconRes, or an icon that fails to load, returns null and
        // is not cached, so each later call tries again.
        val resId = sourceIconRes[source]
        if (resId != null) {
            try {
                val bitmap = BitmapUtils.loadBitmap(ResourceUtils.getContext(), resId, 16)
                if (bitmap != null) {
                    map[source] = WeakReference(bitmap)
                    result = bitmap
                }
            } catch (e: Resources.NotFoundException) {
                // Missing icon resource: no bitmap for this source.
            }
        }
        return result
    }
}
