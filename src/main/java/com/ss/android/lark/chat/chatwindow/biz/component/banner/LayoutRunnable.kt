package com.ss.android.lark.chat.chatwindow.biz.component.banner

import com.ss.android.lark.chat.chatwindow.chat.v2.component.message.IMessageListComponent

// Reports the current banner height to the message list and the visibility listeners.
class LayoutRunnable constructor(private val bannerComponent: BaseBannerComponent) : Runnable{
    override fun run() {
        // The message list component may be absent; the visibility listeners are still told the
        // height, read when this runs.
        bannerComponent.getComponent(IMessageListComponent::class.java)?.apply {
            this.onBannerHeightChanged(bannerComponent.getBannerRoot().height)
        }
        bannerComponent.getVisibilityListeners().forEach {
            it.onHeightChanged(bannerComponent.getBannerRoot().height)
        }
    }
}
