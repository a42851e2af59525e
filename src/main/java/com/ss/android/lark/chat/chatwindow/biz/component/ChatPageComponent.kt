package com.ss.android.lark.chat.chatwindow.biz.component

import android.view.View
import android.widget.FrameLayout
import com.ss.android.lark.chat.chatwindow.chat.v2.push.DefaultPushHandler
import com.ss.android.lark.framework.larkwidget.Widget

/** The chat page's messages, following the pushes of [pushHandler]; embedded when a page holds it. */
class ChatPageComponent(val pushHandler: DefaultPushHandler) : Widget() {
    var isEmbedded = false
        private set

    fun embedded(embedded: Boolean): ChatPageComponent = apply { isEmbedded = embedded }

    override fun isInitRequired(): Boolean = true

    override fun createContentView(): View = FrameLayout(requireContext())
}
