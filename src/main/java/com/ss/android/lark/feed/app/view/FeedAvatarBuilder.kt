package com.ss.android.lark.feed.app.view

import android.graphics.drawable.Drawable
import com.norriren.component.ui.avatar.AvatarModel

/**
 * Builds the avatar model of a feed card: the image it shows, at a size.
 */
class FeedAvatarBuilder {
    private var avatar: Drawable? = null
    private var size: AvatarModel.Size = AvatarModel.Size.MIDDLE

    fun avatar(avatar: Drawable?): FeedAvatarBuilder = apply { this.avatar = avatar }

    fun size(size: AvatarModel.Size): FeedAvatarBuilder = apply { this.size = size }

    fun build(): FeedAvatar = FeedAvatar(avatar, size)

    /** An avatar drawn from a drawable. */
    class FeedAvatar(val drawable: Drawable?, val size: AvatarModel.Size) : AvatarModel
}
