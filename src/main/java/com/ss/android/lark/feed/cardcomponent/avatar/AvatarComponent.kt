package com.ss.android.lark.feed.cardcomponent.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.ss.android.lark.feed.app.view.FeedAvatarBuilder
import com.ss.android.lark.feed.export.feedcard.FeedAvatarData
import com.ss.android.lark.feed.export.feedcard.FeedCardComponent

/** The avatar at the left of a feed card. */
class AvatarComponent(context: Context) : FeedCardComponent<AvatarComponent.AvatarData, ImageView>(context) {
    /** avatarData: a Drawable, a Bitmap or a resource id to show, or the feed avatar model. */
    class AvatarData(val avatarData: Any? = null)

    override fun onCreateView(context: Context): ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun onBind(view: ImageView, data: AvatarData) {
        when (val avatar = data.avatarData) {
            is Drawable -> view.setImageDrawable(avatar)
            is Bitmap -> view.setImageBitmap(avatar)
            is Int -> view.setImageResource(avatar)
            is FeedAvatarData -> view.setImageDrawable((avatar.model as? FeedAvatarBuilder.FeedAvatar)?.drawable)
            else -> view.setImageDrawable(null)
        }
    }
}
