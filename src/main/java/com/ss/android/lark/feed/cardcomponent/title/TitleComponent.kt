/*
 * Shows a card's title on a single line, cut with an ellipsis at the end.
 */
package com.ss.android.lark.feed.cardcomponent.title

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.ss.android.lark.feed.export.feedcard.FeedCardComponent

/** The one-line title of a feed card. */
class TitleComponent(context: Context) : FeedCardComponent<TitleComponent.TitleData, TextView>(context) {
    class TitleData(val title: CharSequence?)

    override fun onCreateView(context: Context): TextView = TextView(context).apply {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    override fun onBind(view: TextView, data: TitleData) {
        // A null title becomes empty text, so a reused view does not keep the previous card's
        // title.
        view.text = data.title ?: ""
    }
}
