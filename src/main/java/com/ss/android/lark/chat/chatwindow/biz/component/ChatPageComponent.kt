package com.ss.android.lark.chat.chatwindow.biz.component

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.ss.android.lark.biz.im.api.ChatComponentConfig
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatInitParams
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindow
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowListener
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowTitleBar
import com.ss.android.lark.biz.im.api.extension.chat_window.KeyboardHook
import com.ss.android.lark.biz.im.api.extension.keyboard.KeyboardExtension
import com.ss.android.lark.chat.chatwindow.biz.component.funckeyboard.FuncKeyboardComponent
import com.ss.android.lark.chat.chatwindow.biz.component.keyboard.ChatInputKeyboardPlugin
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.MessageListComponent
import com.ss.android.lark.chat.chatwindow.biz.plugin.core.BasePlugin2
import com.ss.android.lark.chat.chatwindow.chat.model.ChatPageStore
import com.ss.android.lark.chat.chatwindow.chat.v2.component.ChatApp
import com.ss.android.lark.chat.chatwindow.chat.v2.component.message.IMessageListComponent
import com.ss.android.lark.chat.chatwindow.chat.v2.push.DefaultPushHandler
import com.ss.android.lark.chatwindow.ChatInitParamsLoader
import com.ss.android.lark.chatwindow.KeyboardTopSlot
import com.ss.android.lark.chatwindow.model.ChatWindowViewModel
import com.ss.android.lark.chatwindow.model.init.ChatWindowData
import com.ss.android.lark.framework.larkwidget.Widget
import com.ss.android.lark.keyboard.Keyboard
import com.ss.android.lark.jxlh.R

/**
 * The chat page, embedded when a page holds it: the chat's messages (the message list, following the
 * server's pushes), the bar above the keyboard and the keyboard with the chat's input panel, made as
 * the page registered with its widgets asks: its message store (ChatPageStore, of the page's chat),
 * its config (ChatComponentConfig) and keyboard (KeyboardExtension); messages go out through the
 * page's sender when one is registered. Once it has its chat, the plugins it took in start with the
 * page as a chat window (its list as the window's context, keyboard hook, bar, message list, sender).
 */
class ChatPageComponent(val pushHandler: DefaultPushHandler) : Widget() {
    var isEmbedded = false
        private set

    fun embedded(embedded: Boolean): ChatPageComponent = apply { isEmbedded = embedded }

    private lateinit var messageList: MessageListComponent
    private val funcKeyboard = FuncKeyboardComponent()
    private lateinit var inputKeyboard: ChatInputKeyboardPlugin
    private lateinit var keyboardTop: KeyboardTopSlot
    private val keyboardComponent by lazy { inputKeyboard.keyboardComponent(funcKeyboard) }
    private val plugins = ArrayList<BasePlugin2>()
    private var chatApp: ChatApp? = null
    private var initData: ChatWindowData? = null

    /** The page as its plugins' extensions see it; it has no title bar of its own. */
    private val chatWindow = object : ChatWindow {
        override fun getContext(): Context = requireContext()

        override fun getHost(): ChatWindowListener = this@ChatPageComponent.messageList

        override fun getWindowContext(): ChatWindowListener = this@ChatPageComponent.messageList

        override fun getTitleBar(): ChatWindowTitleBar? = null

        override fun getKeyboardHook(): KeyboardHook = inputKeyboard.hook

        override fun getMessageList(): ChatWindowListener = this@ChatPageComponent.messageList

        override fun getTopExtensionComponent(): ChatWindow.TopExtensionComponent = keyboardTop

        override fun getMessageSender(): ChatWindow.MessageSender = inputKeyboard.sender

        override fun getKeyboardComponent(): ChatWindow.KeyboardComponent = this@ChatPageComponent.keyboardComponent
    }

    override fun isInitRequired(): Boolean = true

    override fun getLayoutResId(): Int = R.layout.chat_page_component

    override fun onCreate() {
        super.onCreate()
        val registry = requireNotNull(host).getRegistry()
        val store = requireNotNull(registry.findService(ChatPageStore::class.java))
        val keyboard = registry.findService(KeyboardExtension::class.java)
        val activity = requireActivity() as FragmentActivity
        messageList = MessageListComponent(activity, findViewById(R.id.chat_page_message_list), store.dataStore,
            registry.findService(ChatComponentConfig::class.java))
        registry.registerService(MessageListComponent::class.java, messageList)
        registry.registerService(ChatPageComponent::class.java, this)
        keyboardTop = KeyboardTopSlot(findViewById(R.id.chat_page_keyboard_top))
        inputKeyboard = ChatInputKeyboardPlugin(store.chatId, messageList::add, registry.findService(ChatWindow.MessageSender::class.java))
        funcKeyboard.addContentPlugin(inputKeyboard)
        registry.load(R.id.chat_page_keyboard, funcKeyboard, false)
        // The keyboard widget makes its input panel after this create returns: style and voice then.
        inputKeyboard.hook.addListener(object : KeyboardHook.Listener {
            override fun onKeyboardCreated(panel: Keyboard) {
                inputKeyboard.keyboard?.let { keyboard?.keyboardStyle?.apply(it) }
                initData?.let { inputKeyboard.onChatLoaded(it.chat) }
            }
        })
        if (keyboard?.autoShowKeyboard == true) keyboardComponent.showKeyboard(0, true)

        val params = ChatInitParamsLoader.load(store.chatId) ?: return
        val data = ChatWindowData(params.chat.id, params.chat, params.chatChatter)
        getViewModel(ChatWindowViewModel.KEY, ChatWindowViewModel::class.java).chatWindowData.value = data
        inputKeyboard.onChatLoaded(params.chat)
        messageList.load(params.chat)
        val page: LifecycleOwner = this
        chatApp = ChatApp(activity).apply {
            registerComponent(ChatWindow::class.java, chatWindow)
            registerComponent(ChatInitParams::class.java, params)
            registerComponent(IMessageListComponent::class.java, messageList)
            registerComponent(LifecycleOwner::class.java, page)
        }
        initData = data
        plugins.forEach(::start)
    }

    /** Takes in a plugin of the page: it starts once the page has its chat, and ends with the page. */
    fun addPlugin(plugin: BasePlugin2) {
        plugins += plugin
        start(plugin)
    }

    private fun start(plugin: BasePlugin2) {
        val chatApp = chatApp ?: return
        val data = initData ?: return
        plugin.onCreate(chatApp, data)
        if (plugin.isEnabled()) plugin.doInit(chatApp, data)
    }

    override fun onDestroy() {
        messageList.destroy()
        plugins.forEach { it.onDestroy() }
        super.onDestroy()
    }
}
