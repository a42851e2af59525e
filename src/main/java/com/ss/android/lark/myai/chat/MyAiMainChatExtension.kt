/*
 * Main-chat extension for AI conversations. It decides whether to activate, then supplies
 * sub-controllers, plus-panel item types and a title-bar item. On init it runs the base setup,
 * checks shouldShowExtension, and only when that passes reports entry into the main chat on a
 * coroutine. Activation needs a chatter of type AI and no positive aiChatModeId.
 */
package com.ss.android.lark.myai.chat

import com.ss.android.lark.biz.im.api.extension.chat_window.ChatInitParams
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindow
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowTitleBar
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.log.Log
import com.ss.android.lark.myai.chat.keyboardtop.KeyboardTopCallback
import com.ss.android.lark.myai.chat.keyboardtop.KeyboardTopExtensionController
import com.ss.android.lark.myai.chat.titlebar.MyAITitleBarItem
import com.ss.android.lark.myai.export.MyAIService
import com.ss.android.lark.myai.export.MyAiEntryParams
import com.ss.android.lark.myai.scene.MyAISceneController
import kotlinx.coroutines.launch

/**
 * MyAI 会话页面的扩展
 */
class MyAiMainChatExtension : AiChatWindowExtension(),
    KeyboardTopCallback {

    /**
     * 加号面板中的条目类型
     */
    private val plusTypes = setOf(
        "plus_doc",
        "plus_typing_translate",
        "plus_file"
    )

    /**
     * Example: an AI chatter with aiChatModeId null is treated as 0 and the extension is enabled;
     * with aiChatModeId 7 it is disabled. A missing chatter gives a null type, which also disables
     * it.
     */
    override fun shouldShowExtension(): Boolean {
        // 会话的 chatter 需是 AI
        val chatter = initParams.getChatChatter()
        val chatterType = chatter?.chatter?.type
        if (chatterType != Chatter.ChatterType.AI) {
            Log.i("MyAI-ChatWindowExtension", "disable ai extension, because chatter's type is not AI")
            return false
        }
        // 存在 aiChatModeId 时不启用主会话扩展
        if ((aiChatModeId ?: 0L) > 0L) {
            Log.i("MyAI-ChatWindowExtension", "aiChatModeId is $aiChatModeId, disable main chat extension")
            return false
        }
        Log.i("MyAI-ChatWindowExtension", "enable extension")
        return true
    }

    /**
     * Builds a fresh list of six controllers on each call; three receive the chat window's host,
     * and the quick-actions controller also receives this extension.
     */
    override fun createExtensions(): List<MyAiChatExtension> {
        return listOf(
            MyAIRoundInfoController(chatWindow.getHost()),
            KeyboardTopExtensionController(),
            MyAIQuickActionsController(this, chatWindow.getHost()),
            MyAIMessageViewController(chatWindow.getHost()),
            MyAIToolChatController(),
            MyAISceneController()
        )
    }

    override fun getPlusTypes(): Collection<String> {
        return plusTypes
    }

    override fun bindTitleBar(titleBar: ChatWindowTitleBar) {
        // Adds the AI title-bar item to the title bar's item container.
        titleBar.getItemContainer().addItem(MyAITitleBarItem())
    }

    override fun init(chatWindow: ChatWindow, initParams: ChatInitParams) {
        // Runs before shouldShowExtension, which reads initParams and aiChatModeId.
        super.init(chatWindow, initParams)
        if (!shouldShowExtension()) return
        reportEnterMyAiMainChat()
    }

    private fun reportEnterMyAiMainChat(){
        launch {
            // runCatching keeps a failed report from escaping the coroutine; the outcome is only
            // logged and nothing is retried.
            val result = kotlin.runCatching {
                MyAIService.getInstance().reportEnterMyAIMainChat(chatId)
            }
            if (result.isSuccess) {
                Log.i("MyAI-ChatWindowExtension", "enter MyAI main chat reported")
            } else {
                Log.e("MyAI-ChatWindowExtension", result.exceptionOrNull()?.toString() ?: "error is null")
            }
        }
    }

    /**
     * Both values are fixed here regardless of chat state: AI is reported as disabled and there
     * are no entry params.
     */
    override val isAiEnabled: Boolean
        get() = false

    override val myAiExport: MyAiEntryParams?
        get() = null

}
