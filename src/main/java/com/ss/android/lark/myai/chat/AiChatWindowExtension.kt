/*
 * Hosts the AI chat features inside a chat window. init stores the window and parameters, and for
 * AI chatters it binds the title bar and installs keyboard hooks. Then, if the subclass allows, it
 * builds the MyAiChatExtension list, wires up the message list and starts a coroutine that
 * refreshes the message extension on every round-info change. Round and session state live in
 * lazily created state flows that the message extension, the message filter and the collector all
 * read. The lifecycle callbacks drive a LifecycleRegistry, and onDestroy cancels the coroutine
 * scope and empties the extension list.
 */
package com.ss.android.lark.myai.chat

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.bytedance.lark.pb.basic.v1.ChatContext
import com.bytedance.lark.pb.basic.v1.ExtensionMode
import com.bytedance.lark.pb.im.v1.AIRoundInfo
import com.bytedance.lark.pb.im.v1.AISessionInfo
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindow
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowExtension
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowListener
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowTitleBar
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatInitParams
import com.ss.android.lark.biz.im.api.extension.chat_window.KeyboardHook
import com.ss.android.lark.biz.im.api.extension.chat_window.MessageFilter
import com.ss.android.lark.biz.im.api.message.extension.AiMessageExtension
import com.ss.android.lark.biz.im.api.message.extension.MessageExtension
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.chat.entity.keyboard.KeyboardItem
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.keyboard.Keyboard
import com.ss.android.lark.keyboard.keyboard2.KeyboardMenuItemKey
import com.ss.android.lark.pb.office_ai.QuickAction
import com.ss.android.lark.myai.chat.keyboardtop.KeyboardTopCallback
import com.ss.android.lark.myai.chat.plugin.MyAiMessageListPlugin
import com.ss.android.lark.myai.util.SettingsManager
import java.util.EnumSet
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

abstract class AiChatWindowExtension : LifecycleOwner, ChatWindowExtension, MyAiChatContext,
    KeyboardTopCallback, CoroutineScope {
    override lateinit var chatWindow: ChatWindow
    override lateinit var initParams: ChatInitParams
    override lateinit var context: Context
    override lateinit var chatId: String

    /**
     * Created on first read of aiRoundInfoFlow, and the same flow is then shared by the message
     * filter, RoundInfoProvider and the collector launched in init.
     */
    private val roundInfoFlow = lazy(InitialRoundInfoFactory)
    override val messageFlow: MutableStateFlow<Message?> = MutableStateFlow(null)
    /**
     * Reads the setting only once, on first access, so later changes to the setting never reach
     * this flow.
     */
    override val extensionModeFlow: MutableStateFlow<ExtensionMode> by lazy {
        MutableStateFlow(getExtensionMode())
    }

    private val sessionInfoFlow = lazy(InitialSessionInfoFactory)
    /**
     * Filled in init in createExtensions order. That order matters because findExtension and
     * onActivityResult both stop at the first match. The list stays empty when shouldShowExtension
     * returns false.
     */
    private val extensions: MutableList<MyAiChatExtension> = mutableListOf()

    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others. Main.immediate
     * runs work at once when the caller is already on the main thread. onDestroy cancels this
     * context, which ends the round-info collection.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main.immediate + SupervisorJob()

    /**
     * onStart and onStop dispatch no event, so only init, onResume, onPause and onDestroy move the
     * registry's state.
     */
    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        super.onPause()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // Cancelling here stops the collector launched in init, so it no longer refreshes the
        // message extension after destroy.
        coroutineContext.cancel()
        extensions.run {
            forEach { it.init() }
            clear()
        }
    }

    override fun shouldInterceptBack() = super.shouldInterceptBack()

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override val aiChatModeId: Long?
        get() = super.aiChatModeId

    override val messageProvider: AiMessageExtension get() = getOrCreateMessageExtension()

    /**
     * The keyboard menu keys that KeyboardItemFilter lets show; menu items with any other key are
     * hidden.
     */
    @JvmField
    val keyboardMenuItems: Set<KeyboardMenuItemKey> = EnumSet.of(
        KeyboardMenuItemKey.At,
        KeyboardMenuItemKey.AaStyle,
        KeyboardMenuItemKey.Plus,
        KeyboardMenuItemKey.Voice,
        KeyboardMenuItemKey.Photo,
    )

    override fun getLogParams(): Map<String, String> = emptyMap()

    /**
     * Returns the one cached instance, so getExtensionMap, MessageListCallback and
     * RoundInfoCollector all work with the same extension.
     */
    fun getOrCreateMessageExtension(): AiMessageExtension {
        return messageExtensionLazy.value
    }

    override val chatContext: ChatContext get() {
        return ChatContext.Builder()
            .build()
    }

    override val aiRoundInfoFlow: MutableStateFlow<AIRoundInfo> get() = roundInfoFlow.value

    /**
     * A setting of 0 gives SINGLE. Any other value, including the default of 1, gives MULTI.
     */
    fun getExtensionMode(): ExtensionMode {
        val singleCol = SettingsManager.getInstance().getCustomSetting("ExtensionMode", 1)
        return when (singleCol) {
            0 -> ExtensionMode.SINGLE
            else -> ExtensionMode.MULTI
        }
    }

    override val aiSessionInfoFlow: MutableStateFlow<AISessionInfo> get() = sessionInfoFlow.value

    /**
     * Reading messageProvider here creates the message extension if it doesn't exist yet.
     */
    open fun getExtensionMap(): Map<Class<out MessageExtension>, MessageExtension> {
        return mapOf(AiMessageExtension::class.java to messageProvider)
    }

    private fun registerKeyboardHooks(chatWindow: ChatWindow) {
        // Without a keyboard hook, neither the interceptor nor the menu filter is installed.
        val hook = chatWindow.getKeyboardHook() ?: return

        // 只有 myai 拦截
        hook.addInterceptor(object : KeyboardHook.Interceptor {
            override fun isAllowed(item: KeyboardItem): Boolean {
                // blockedKeyboardItemIds is recomputed on every read, so each check sees the
                // current result of getBlockedKeyboardItemIds.
                return item.getId() !in blockedKeyboardItemIds
            }

            override fun getIdentifier(): String {
                return "MyAI-ChatWindowExtension: KeyboardInterceptor"
            }
        })

        // 把 keyboard item 的入口隐藏起来
        // 只有 myai 隐藏
        hook.addListener(object : KeyboardHook.Listener {
            override fun onKeyboardCreated(keyboard: Keyboard) {
                super.onKeyboardCreated(keyboard)
                // Installed on every keyboard the window creates, so each one hides menu items
                // outside keyboardMenuItems.
                keyboard.getMenu().addItemFilter(KeyboardItemFilter(this@AiChatWindowExtension))
            }
        })
    }

    open fun setupMessageList(messageList: ChatWindowListener) {
        messageList.setMessageExtensions(getExtensionMap())

        messageList.addPlugin(MyAiMessageListPlugin())

        messageList.setMultiSelectInterceptor(MyAIMultiSelectInterceptor(context))
        messageList.addCallback(MessageListCallback(messageList, this))

        messageList.addFilter(object : MessageFilter<Any> {
            override fun getIdentifier(): String {
                return "MyAI-ChatWindowExtension"
            }

            // Returns true and calls notifyFiltered only while the current round is RESPONDING.
            // Every other status, including the initial UNKNOWN, returns false.
            override fun intercept(param: Any): Boolean {
                val isResponding = aiRoundInfoFlow.value.status == AIRoundInfo.Status.RESPONDING
                if (isResponding) {
                    messageList.notifyFiltered()
                }
                return isResponding
            }
        })
    }

    /**
     * Returns the first extension whose class is clazz or a subtype of it. Returns null when
     * nothing matches or when init hasn't filled the list.
     */
    override fun <T : MyAiChatExtension> findExtension(clazz: Class<T>): T? =
        extensions.find { clazz.isAssignableFrom(it.javaClass) } as? T

    abstract fun bindTitleBar(titleBar: ChatWindowTitleBar)

    abstract fun shouldShowExtension(): Boolean

    abstract fun createExtensions(): List<MyAiChatExtension>

    override fun getQuickActionParams(quickAction: QuickAction): Map<String, String> = emptyMap()

    /**
     * Computed on each read rather than stored.
     */
    val blockedKeyboardItemIds: Collection<String> @JvmName("blockedKeyboardItemIdsValue") get() = getBlockedKeyboardItemIds()

    override fun init(chatWindow: ChatWindow, initParams: ChatInitParams) {
        // Moves the registry to CREATED before any of the setup below.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        this.context = chatWindow.getContext()
        this.chatWindow = chatWindow
        this.initParams = initParams
        this.chatId = initParams.getChat().id
        val chatter = initParams.getChatChatter()
        // The title bar and keyboard hooks are set up only when the chat's chatter is an AI; a
        // null chatter skips both.
        if (chatter?.chatter?.type == Chatter.ChatterType.AI) {
            this.chatWindow.getTitleBar()?.let(::bindTitleBar)
            registerKeyboardHooks(chatWindow)
        }

        // When the subclass declines, no extensions, message-list setup or round collection
        // happen, though the AI setup above may already have run.
        if (!shouldShowExtension()) {
            return
        }

        createExtensions().forEach { extensions.add(it) }
        // Binding runs only after every extension is added, so the list is complete when each one
        // is bound.
        extensions.forEach { it.bindContext(this) }
        chatWindow.getMessageList()?.let(::setupMessageList)

        // A StateFlow collection never completes and delivers the current value first. So the
        // message extension refreshes right away, then on each change, until onDestroy cancels the
        // scope.
        launch {
            aiRoundInfoFlow.collect(RoundInfoCollector(this@AiChatWindowExtension))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // The first extension that returns true consumes the result and the rest aren't asked.
        // With no extensions the answer is false.
        extensions.forEach { ext -> if (ext.onActivityResult(requestCode, resultCode, data)) return true }
        return false
    }

    companion object {

    }

    /**
     * Built once, on first read. NONE skips locking, so that first read must happen on a single
     * thread. findExtension runs at that moment, so reading this before init fills extensions
     * leaves the quick-actions flow null for good.
     */
    private val messageExtensionLazy = lazy(LazyThreadSafetyMode.NONE) {
        AiMessageExtension.Builder()
            .setRoundInfoProvider(RoundInfoProvider(this))
            .setQuickActionsFlow(findExtension(MyAIQuickActionsController::class.java)?.quickActionsFlow)
            .build()
    }

}
