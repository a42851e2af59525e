package com.ss.android.lark.chat.chatwindow.chat.guide

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner

/**
 * The chat guide's add buttons: one per plugin. A tap makes the plugin's document from its template
 * and adds it to the chat as a tab or a pin (as the plugin says), through [viewModel].
 */
class ChatGuideAddPluginView(
    context: Context,
    owner: LifecycleOwner,
    private val viewModel: ChatGuidePluginViewModel,
    plugins: List<PluginData>
) : LinearLayout(context) {
    private var pending: PluginData? = null

    init {
        orientation = VERTICAL
        plugins.forEach { plugin ->
            addView(TextView(context).apply {
                text = plugin.getTitle()
                setOnClickListener {
                    pending = plugin
                    viewModel.load(plugin)
                }
            })
        }
        viewModel.docLiveData.observe(owner) { url ->
            val plugin = pending ?: return@observe
            if (plugin.isPin()) viewModel.addChatPinFromDocResult(url, plugin) else viewModel.addChatTabFromDocResult(url, plugin)
        }
    }

    /** A document template to add to the chat: its type name (as the server's document types), title, and where it goes. */
    class PluginData(
        private val templateId: String?,
        private val docType: String?,
        private val templateExtra: String?,
        private val title: String,
        private val pin: Boolean
    ) {
        fun getTemplateId() = templateId

        fun getDocType() = docType

        fun getTemplateExtra() = templateExtra

        fun getTitle() = title

        fun isPin() = pin
    }
}
