package com.ss.android.lark.feed.cardcomponent.preview

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.ss.android.lark.feed.export.feedcard.FeedCardComponent

/** The preview line of a feed card: the latest message or what the card sums up. */
class PreviewComponent(context: Context) : FeedCardComponent<PreviewComponent.PreviewModel, TextView>(context) {
    /** What the card's params factory says about the preview, such as an unread at-mention. */
    class PreviewData(val prefix: CharSequence? = null)

    class PreviewModel(
        val previewData: PreviewData? = null,
        val previewBinderData: Any? = null,
        val previewExtra: Any? = null,
        val previewContent: Any? = null
    )

    override fun onCreateView(context: Context): TextView = TextView(context).apply {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    override fun onBind(view: TextView, data: PreviewModel) {
        val prefix = data.previewData?.prefix ?: ""
        val content = data.previewContent?.toString() ?: ""
        val extra = data.previewExtra?.toString() ?: ""
        view.text = TextUtils.concat(prefix, content, extra)
    }
}
