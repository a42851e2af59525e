package com.ss.android.lark.chatwindow

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.ss.android.lark.biz.im.api.ChatBundle
import com.ss.android.lark.biz.im.api.extension.ImExtensionType
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatInitParams
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindow
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowExtension
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowListener
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowProvider
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowTitleBar
import com.ss.android.lark.biz.im.api.extension.chat_window.KeyboardHook
import com.ss.android.lark.chat.chatwindow.biz.component.banner.BaseBannerComponent
import com.ss.android.lark.chat.chatwindow.biz.component.funckeyboard.FuncKeyboardComponent
import com.ss.android.lark.chat.chatwindow.biz.component.keyboard.ChatInputKeyboardPlugin
import com.ss.android.lark.chat.chatwindow.biz.component.keyboard.ChatWindowKeyboardEventHandler
import com.ss.android.lark.chat.chatwindow.biz.component.keyboard.coordinate.MessageListAnimationContainer
import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.MessageListComponent
import com.ss.android.lark.chat.chatwindow.biz.component.myai.ToolStickerBarComponent
import com.ss.android.lark.chat.chatwindow.biz.component.titlebar.FloatTitleBarComponent
import com.ss.android.lark.chat.chatwindow.biz.plugin.core.BasePlugin2
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.ChatPinListFragment
import com.ss.android.lark.chat.chatwindow.chat.v2.component.ChatApp
import com.ss.android.lark.chat.chatwindow.chat.v2.component.message.IMessageListComponent
import com.ss.android.lark.chat.chatwindow.chat.v2.plugin.reactioneasteregg.ReactionEasterEggPlugin
import com.ss.android.lark.chatwindow.model.ChatWindowViewModel
import com.ss.android.lark.chatwindow.model.init.ChatWindowData
import com.ss.android.lark.framework.larkwidget.WidgetManager
import com.ss.android.lark.im.base.ImExtensionService
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.keyboard.Keyboard

/**
 * The chat window: the screen a ChatBundle opens, showing the chat of its chat id with the
 * window's components (its title bar, the banners, the chat's pin list and a My AI chat's tools bar
 * above the message list and the keyboard with the chat's input panel below it), its plugins, and the extensions that the
 * modules' chat window providers hand it. The loaded chat goes to the window's view model, which its
 * components and plugins follow.
 */
class ChatWindowActivity : FragmentActivity() {
    var chatId: String? = null
        private set

    lateinit var widgetManager: WidgetManager
        private set

    /** The keyboard below the messages. */
    val funcKeyboard = FuncKeyboardComponent()

    /** The keyboard's input panel, with the chat's text field. */
    lateinit var inputKeyboard: ChatInputKeyboardPlugin
        private set

    /** The chat's messages. */
    lateinit var messageList: MessageListComponent
        private set

    /** Moves and scrolls the messages with the keyboard, bound to the keyboard's events once it is made. */
    private var keyboardEvents: ChatWindowKeyboardEventHandler? = null

    private val titleBarComponent = FloatTitleBarComponent()

    /** The bar of a My AI chat's tools above the messages. */
    private lateinit var toolStickerBar: ToolStickerBarComponent

    /** The keyboard as extensions ask to show it. */
    private val keyboardComponent by lazy { inputKeyboard.keyboardComponent(funcKeyboard) }

    /** The window's plugins (the reaction easter egg), made for its chat once the chat is loaded. */
    var plugins: List<BasePlugin2> = emptyList()
        private set

    /** The extensions the window took in, set up with its chat. */
    var extensions: List<ChatWindowExtension> = emptyList()
        private set

    /** The window as its extensions see it: its message list, title bar, keyboard, message sender and My AI tools bar. */
    private val chatWindow = object : ChatWindow {
        /** The items extensions add; the float title bar has no place that shows them. */
        private val items = ArrayList<Any>()
        private val actions = ChatWindowTitleBar.ActionGroup { titleBarComponent.addActionInterceptor(it) }
        private val windowTitleBar = object : ChatWindowTitleBar {
            override fun getItemContainer() = ChatWindowTitleBar.ItemContainer { items += it }

            override fun getActionBar() = actions

            override fun getActionMenu() = actions
        }

        override fun getContext(): Context = this@ChatWindowActivity

        override fun getHost(): ChatWindowListener = this@ChatWindowActivity.messageList

        override fun getWindowContext(): ChatWindowListener? = null

        override fun getTitleBar(): ChatWindowTitleBar = windowTitleBar

        override fun getKeyboardHook(): KeyboardHook = inputKeyboard.hook

        override fun getMessageList(): ChatWindowListener = this@ChatWindowActivity.messageList

        override fun getTopExtensionComponent(): ChatWindow.TopExtensionComponent = topExtension

        override fun getMessageSender(): ChatWindow.MessageSender = inputKeyboard.sender

        override fun getKeyboardComponent(): ChatWindow.KeyboardComponent = this@ChatWindowActivity.keyboardComponent

        override fun getToolStickerBar(): ChatWindow.ToolStickerBar = this@ChatWindowActivity.toolStickerBar
    }

    /** The bar above the keyboard. */
    private val topExtension by lazy { KeyboardTopSlot(findViewById(R.id.chat_window_keyboard_top)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatId = intent.getStringExtra(ChatBundle.KEY_CHAT_ID)
        setContentView(R.layout.chat_window_activity)
        messageList = MessageListComponent(this, findViewById(R.id.chat_window_message_list))
        toolStickerBar = ToolStickerBarComponent(findViewById(R.id.chat_window_tool_sticker_bar))
        inputKeyboard = ChatInputKeyboardPlugin(chatId, messageList::add)
        funcKeyboard.addContentPlugin(inputKeyboard)
        widgetManager = WidgetManager.create(this, findViewById(R.id.chat_window_root))
            .load(R.id.chat_window_titlebar, titleBarComponent, false)
            .load(R.id.chat_window_banner, BaseBannerComponent(), false)
            .load(R.id.chat_window_keyboard, funcKeyboard, false)
        widgetManager.registerExport(IMessageListComponent::class.java, messageList)
        inputKeyboard.hook.addListener(object : KeyboardHook.Listener {
            override fun onKeyboardCreated(keyboard: Keyboard) {
                keyboardEvents = ChatWindowKeyboardEventHandler(messageList.getRecyclerView().parent as MessageListAnimationContainer,
                    messageList, inputKeyboard, funcKeyboard).also { it.bind(keyboard.getEventCenter()) }
            }
        })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.chat_window_pins, ChatPinListFragment.newInstance(chatId))
                .commitNow()
        }
        val viewModel = ViewModelProvider(this)[ChatWindowViewModel.KEY, ChatWindowViewModel::class.java]
        viewModel.chatWindowData.observe(this) {
            startPlugins(it)
            inputKeyboard.onChatLoaded(it.chat)
        }
        val params = initParams() ?: return
        viewModel.chatWindowData.value = ChatWindowData(params.chat.id, params.chat, params.chatChatter)
        messageList.load(params.chat)
        extensions = ImExtensionService.getExtensions(ImExtensionType.CHAT_WINDOW_PROVIDER, ChatWindowProvider::class.java)
            .flatMap { it.provideExtensions() }
        extensions.forEach { it.init(chatWindow, params) }
    }

    private fun startPlugins(data: ChatWindowData) {
        if (plugins.isNotEmpty()) return
        val chatApp = ChatApp(this)
        chatApp.registerComponent(IMessageListComponent::class.java, messageList)
        plugins = listOf(ReactionEasterEggPlugin())
        plugins.forEach {
            it.onCreate(chatApp, data)
            if (it.isEnabled()) it.doInit(chatApp, data)
        }
    }

    /** The chat of the window and, in a one-to-one chat, the other chatter; null when the chat can't be had. */
    private fun initParams(): ChatInitParams? = chatId?.let(ChatInitParamsLoader::load)

    override fun onResume() {
        super.onResume()
        extensions.forEach { it.onResume() }
    }

    override fun onPause() {
        extensions.forEach { it.onPause() }
        super.onPause()
    }

    override fun onDestroy() {
        inputKeyboard.keyboard?.let { keyboardEvents?.unbind(it.getEventCenter()) }
        messageList.destroy()
        plugins.forEach { it.onDestroy() }
        extensions.forEach { it.onDestroy() }
        super.onDestroy()
    }
}
