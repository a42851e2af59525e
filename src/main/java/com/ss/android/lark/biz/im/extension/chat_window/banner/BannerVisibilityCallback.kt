package com.ss.android.lark.biz.im.extension.chat_window.banner

/** Told once a banner asked to show has been shown (true) or could not be (false, no such banner). */
interface BannerVisibilityCallback {
    fun onVisibilityChanged(visible: Boolean)
}
