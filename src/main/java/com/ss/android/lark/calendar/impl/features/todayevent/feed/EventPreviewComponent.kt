/*
 * Shows a feed card's preview text in a single TextView, cut to one line with an ellipsis at the
 * end when it is longer. onBind only replaces the text, so the same view can serve another card.
 */
package com.ss.android.lark.calendar.impl.features.todayevent.feed

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.ss.android.lark.feed.export.feedcard.FeedCardComponent

/**
 * The preview line of the calendar's feed card.
 */
class EventPreviewComponent(context: Context) : FeedCardComponent<EventPreviewComponent.EventPreviewModel, TextView>(context) {
    class EventPreviewModel(val content: CharSequence)

    override fun onCreateView(context: Context): TextView = TextView(context).apply {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    override fun onBind(view: TextView, data: EventPreviewModel) {
        view.text = data.content
    }
}
