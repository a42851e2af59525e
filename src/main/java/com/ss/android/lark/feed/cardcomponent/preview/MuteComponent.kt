package com.ss.android.lark.feed.cardcomponent.preview

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.ss.android.lark.feed.export.feedcard.FeedCardComponent
import com.ss.android.lark.jxlh.R

/**
 * The mute mark of a feed card, shown while the card's notifications are off.
 */
class MuteComponent(context: Context) : FeedCardComponent<MuteComponent.MuteData, ImageView>(context) {
    class MuteData(val isMute: Boolean)

    override fun onCreateView(context: Context): ImageView = ImageView(context).apply {
        setImageResource(R.drawable.feed_mute_icon)
    }

    override fun onBind(view: ImageView, data: MuteData) {
        view.visibility = if (data.isMute) View.VISIBLE else View.GONE
    }
}
