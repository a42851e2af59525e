/*
 * Shared context handed to each chat extension through bindContext: a lifecycle owner exposing
 * chat data, the host chat window and mutable state flows for session, round, message and
 * extension mode. Any holder can publish to these flows and read them, and findExtension looks up
 * another extension by class.
 */
package com.ss.android.lark.myai.chat

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.bytedance.lark.pb.basic.v1.ChatContext
import com.bytedance.lark.pb.basic.v1.ExtensionMode
import com.bytedance.lark.pb.im.v1.AIRoundInfo
import com.bytedance.lark.pb.im.v1.AISessionInfo
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatInitParams
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindow
import com.ss.android.lark.biz.im.api.message.provider.MessageProvider
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.myai.export.MyAiEntryParams
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 插件参数上下文
 */
interface MyAiChatContext : LifecycleOwner {

    fun <T : MyAiChatExtension> findExtension(clazz: Class<T>): T?

    // 数据部分
    val chatId: String
    val myAiExport: MyAiEntryParams?
    val isAiEnabled: Boolean
    /**
     * Defaults to null; MyAiMainChatExtension treats null or a non-positive value as the main
     * chat.
     */
    val aiChatModeId: Long?
        get() = null
    val aiSessionInfoFlow: MutableStateFlow<AISessionInfo>
    val aiRoundInfoFlow: MutableStateFlow<AIRoundInfo>
    val messageFlow: MutableStateFlow<Message?>
    val messageProvider: MessageProvider

    // 组件部分
    val context: Context
    val chatWindow: ChatWindow
    val initParams: ChatInitParams
    val extensionModeFlow: MutableStateFlow<ExtensionMode>
    val chatContext: ChatContext?

}
