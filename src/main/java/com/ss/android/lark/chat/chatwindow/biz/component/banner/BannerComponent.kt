package com.ss.android.lark.chat.chatwindow.biz.component.banner

import android.view.View
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowCallbacks.ChatWindowCallback
import com.ss.android.lark.biz.im.extension.chat_window.banner.BannerItem
import com.ss.android.lark.biz.im.extension.chat_window.banner.BannerVisibilityCallback
import com.ss.android.lark.chat.chatwindow.chat.v2.component.ChatComponent

/** The banners above a chat window's messages, as the window's other components and extensions reach them. */
interface BannerComponent : ChatComponent<ChatWindowCallback> {
    /** Told when a banner shows or hides, and when the banners' height changes. */
    interface VisibilityListener {
        fun onVisibilityChanged()

        fun onHeightChanged(height: Int)
    }

    fun getBannerView(): View

    fun addBanner(id: Int, banner: BannerItem<*>)

    fun removeBanner(id: Int)

    fun bindBannerView(id: Int, view: View)

    fun showBanner(id: Int)

    fun showBannerWhenReady(id: Int, callback: BannerVisibilityCallback?)

    fun setBannerVisible(visible: Boolean)
}
