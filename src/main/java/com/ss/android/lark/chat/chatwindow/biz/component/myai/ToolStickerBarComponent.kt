package com.ss.android.lark.chat.chatwindow.biz.component.myai

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindow
import com.ss.android.lark.chat.vo.ChatMessageVO
import com.ss.android.lark.jxlh.R

/**
 * The bar of a My AI chat above its messages, in its plainest form, made in the given container:
 * the new-topic marker once a new topic is known, and the session's tools (by id); it shows and
 * hides as the chat's tool controller tells it.
 */
class ToolStickerBarComponent(private val container: ViewGroup) : ChatWindow.ToolStickerBar {
    private val newTopic = TextView(container.context).apply {
        setText(R.string.MyAI_IM_NewTopic_Button)
        visibility = View.GONE
    }
    private val tools = LinearLayout(container.context)

    init {
        container.addView(LinearLayout(container.context).apply {
            addView(newTopic)
            addView(tools)
        })
        container.visibility = View.GONE
    }

    override fun showNewTopic(message: ChatMessageVO<*>, beforeRoundEnd: Boolean, aiChatModeId: Long) {
        newTopic.visibility = View.VISIBLE
    }

    override fun updateTools(toolIds: List<String>, beforeRoundEnd: Boolean, aiChatModeId: Long) {
        tools.removeAllViews()
        toolIds.forEach { id -> tools.addView(TextView(container.context).apply { text = id }) }
    }

    override fun show() {
        container.visibility = View.VISIBLE
    }

    override fun hide() {
        container.visibility = View.GONE
    }
}
