/*
 * Sets up an embedded AI chat window on top of AiChatWindowExtension, taking its entry params,
 * mode id, chat context and extra log params from the MyAIViewModel. init adds title bar
 * interceptors and then, only when the params supply a PageControl, starts two coroutines on a
 * main-thread scope. One forwards external sync requests to the quick actions controller, and the
 * other runs quick actions received from a channel. Both look that controller up through
 * findExtension, so they depend on createExtensions having registered a
 * MyAIQuickActionsController. onDestroy cancels the scope, which stops both listeners.
 */
package com.ss.android.lark.chat.embedded.myai

import com.bytedance.lark.pb.basic.v1.ChatContext
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatInitParams
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindow
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowTitleBar
import com.ss.android.lark.biz.im.api.message.extension.AiMessageExtension
import com.ss.android.lark.log.Log
import com.ss.android.lark.myai.chat.AiChatWindowExtension
import com.ss.android.lark.myai.chat.MyAIMessageViewController
import com.ss.android.lark.myai.chat.MyAIQuickActionsController
import com.ss.android.lark.myai.chat.MyAIRoundInfoController
import com.ss.android.lark.myai.chat.MyAIToolChatController
import com.ss.android.lark.myai.chat.MyAiChatExtension
import com.ss.android.lark.myai.chat.keyboardtop.KeyboardTopCallback
import com.ss.android.lark.myai.chat.keyboardtop.KeyboardTopExtensionController
import com.ss.android.lark.myai.export.MyAiEntryParams
import com.ss.android.lark.myai.export.PageControl
import com.ss.android.lark.myai.scene.MyAISceneController
import com.ss.android.lark.pb.office_ai.QuickAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MyAIEmbeddedChatWindowExtension(private val viewModel: MyAIViewModel) : AiChatWindowExtension(),
    KeyboardTopCallback {

    /**
     * SupervisorJob keeps a failure in one listener coroutine from cancelling the other, and
     * onDestroy cancels the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val params = viewModel.params
    /**
     * Read once when the object is built, so aiChatModeId keeps returning this value even if the
     * params change later.
     */
    private val aiModeId: Long = params.getAiChatModeId()

    /**
     * Keyboard item ids that getBlockedKeyboardItemIds hands back, which keeps these two entries
     * out of this window.
     */
    private val pluginActionIds = setOf(
        "plus_doc", // 新文档
        "plus_typing_translate", // 自动翻译
    )

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override val myAiExport: MyAiEntryParams? get() {
        return params
    }

    override val aiChatModeId: Long? get() {
        return aiModeId
    }

    override val messageProvider: AiMessageExtension get() {
        // The apply block runs on every read of this property, so the full-offset strategy and the
        // current message config are set again on the base provider each time.
        return super.messageProvider.apply {
            setFullOffsetStrategy(true)
            setMessageConfig(viewModel.params.getMessageConfig())
        }
    }

    /**
     * A new list of controllers is built on each call, and the findExtension lookups in init only
     * work if MyAIQuickActionsController is in it.
     */
    override fun createExtensions(): List<MyAiChatExtension> {
        return listOf(
            MyAIRoundInfoController(chatWindow.getWindowContext()),
            KeyboardTopExtensionController(),
            MyAIQuickActionsController(this, chatWindow.getWindowContext()),
            MyAIMessageViewController(chatWindow.getWindowContext()),
            MyAIToolChatController(),
            MyAISceneController()
        )
    }

    override fun getLogParams(): Map<String, String> {
        // With Map plus, the view model's triggerParams replace base entries that share a key.
        return super.getLogParams() + viewModel.triggerParams
    }

    override val chatContext: ChatContext get() {
        return viewModel.myAIChatContext
    }

    override fun getBlockedKeyboardItemIds(): Collection<String> {
        return pluginActionIds
    }

    override fun getQuickActionParams(quickAction: QuickAction): Map<String, String> {
        // A missing provider adds nothing, and provider values are added last, so they override
        // base values on duplicate keys.
        val providerParams = params.getQuickActionParamsProvider()?.getParams(quickAction) ?: emptyMap()
        return super<AiChatWindowExtension>.getQuickActionParams(quickAction) + providerParams
    }

    override fun bindTitleBar(titleBar: ChatWindowTitleBar) {
        // Binds nothing to the title bar, although init still adds action interceptors to it.
        return
    }

    override fun init(chatWindow: ChatWindow, initParams: ChatInitParams) {
        super.init(chatWindow, initParams)
        chatWindow.getTitleBar()?.let {
            // One interceptor instance is shared by the action bar and the action menu.
            val interceptor = MyAITitleBarActions.ActionInterceptor()
            it.getActionBar().addInterceptor(interceptor)
            it.getActionMenu().addInterceptor(interceptor)
        }
        // 监听外部刷新请求
        val control = (params.getControl() as? PageControl) ?: return
        scope.launch {
            control.getSyncQuickActionsRequest().collect {
                // Only true values trigger a sync, and false emissions are ignored.
                if (it) {
                    Log.i(MODULE_NAME, "receive request sync quick actions request")
                    findExtension(MyAIQuickActionsController::class.java)?.requestSync()
                }
            }
        }
        // 监听外部Quick Action请求
        scope.launch {
            // 稍等片刻再处理外部 Quick Action 请求
            delay(800)
            // The loop suspends until the next request arrives and ends when the channel closes or
            // the scope is cancelled.
            for (request in control.getQuickActionChannel()) {
                val controller = findExtension(MyAIQuickActionsController::class.java)
                if (controller == null) {
                    Log.e(MODULE_NAME, "execute quick action controller == null")
                    // The request is dropped when no controller is found, and the loop goes on to
                    // the next one.
                    continue
                }
                Log.i(MODULE_NAME, "execute quick action:${request.getQuickAction().mid}")
                controller.executeQuickAction(request.getQuickAction(), request.getExtraParams())
            }
        }
    }

    override fun shouldShowExtension(): Boolean {
        return true
    }

    override val isAiEnabled: Boolean get() {
        return true
    }

    companion object {
        private const val MODULE_NAME = "[MyAI]MyAIEmbeddedChatWindowExtension"
    }
}
