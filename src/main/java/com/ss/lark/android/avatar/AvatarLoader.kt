package com.ss.lark.android.avatar

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ss.android.lark.dynamicconfig.service.impl.DynamicConfigManager

/** Loads avatars by key into image views. */
object AvatarLoader {
    /** How a tapped avatar is previewed: the size it is fetched at. */
    class PreviewOption(val size: Int)

    /** Loads the avatar of [avatarKey] (the image of [chatterId]) into [view], at the preview size. */
    @JvmStatic
    fun load(context: Context, avatarKey: String?, chatterId: String?, view: ImageView?, option: PreviewOption?) {
        if (avatarKey.isNullOrEmpty() || view == null) return
        val host = DynamicConfigManager.getInstance().getDomain("lark_domain_api")
        val size = option?.size ?: 640
        Glide.with(context)
            .load("https://$host/avatar/$avatarKey?chatter_id=${chatterId ?: ""}&size=$size")
            .into(view)
    }
}
