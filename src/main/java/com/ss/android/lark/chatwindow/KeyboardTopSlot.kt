package com.ss.android.lark.chatwindow

import android.view.ViewGroup
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindow
import com.ss.android.lark.biz.im.extension.chat_window.keyboard_top.ExtendType

/**
 * The bar above a chat page's keyboard, in the given container: shows the view an extension binds
 * and hands it the data for its type.
 */
class KeyboardTopSlot(private val container: ViewGroup) : ChatWindow.TopExtensionComponent {
    private var view: ChatWindow.TopExtensionView<Any?>? = null

    @Suppress("UNCHECKED_CAST")
    override fun bindExtensionView(view: ChatWindow.TopExtensionView<*>) {
        this.view = view as ChatWindow.TopExtensionView<Any?>
        container.removeAllViews()
        container.addView(view.createView(container.context))
    }

    override fun updateExtensionData(type: ExtendType, data: Any?) {
        view?.updateData(data)
    }
}
