/*
 * Wires an embedded AI chat into a fragment-hosted chat page: it adds the sender and page widgets,
 * configures message loading, filtering, rendering, keyboard menus and plugins, and routes special
 * links to URL handlers. One fragment-scoped view model, reached through vm(), is shared by every
 * component, handler and plugin created here. onCreate must run before the page is used, because
 * it attaches the chat-mode control and starts the flows that close the page. onDestroy undoes the
 * attach and cancels the delegate's coroutine scope. chatPageStore is filled in only once the page
 * store callback fires, so the menu handler reads it lazily.
 */
package com.ss.android.lark.chat.embedded.myai

import android.content.DialogInterface
import android.net.Uri
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.norriren.component.universe_design.dialog.UDDialogBuilder
import com.ss.android.lark.appreciablelib.Scene
import com.ss.android.lark.biz.im.api.ChatComponentConfig
import com.ss.android.lark.biz.im.api.ChatListScrollPolicy
import com.ss.android.lark.biz.im.api.FirstMessagePaddingType
import com.ss.android.lark.biz.im.api.InitialReadPositionProvider
import com.ss.android.lark.biz.im.api.LastMessagePositionProvider
import com.ss.android.lark.biz.im.api.MessageFilter
import com.ss.android.lark.biz.im.api.PriorityProvider
import com.ss.android.lark.biz.im.api.SyncRequestConfigurator
import com.ss.android.lark.biz.im.api.TitleUpdateListener
import com.ss.android.lark.biz.im.api.action.LarkMyAIMessageHandlerProvider
import com.ss.android.lark.biz.im.api.action.MessageActionHandlerRegistry
import com.ss.android.lark.biz.im.api.action.MessageClickActionHandler
import com.ss.android.lark.biz.im.api.action.MessageMenuActionHandler
import com.ss.android.lark.biz.im.api.action.UrlActionHandler
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowOpenViewModel
import com.ss.android.lark.biz.im.api.extension.embedded.EmbeddedChatExtension
import com.ss.android.lark.biz.im.api.extension.keyboard.KeyboardExtension
import com.ss.android.lark.biz.im.api.extension.keyboard.addCommonMenu
import com.ss.android.lark.biz.im.api.extension.keyboard.addImageMenu
import com.ss.android.lark.biz.im.api.extension.keyboard.addToolMenu
import com.ss.android.lark.biz.im.api.extension.keyboard.menu.common.CommonMenuConfig
import com.ss.android.lark.biz.im.api.extension.keyboard.menu.image.ImageMenuConfig
import com.ss.android.lark.biz.im.api.extension.keyboard.menu.tool.ToolMenuConfig
import com.ss.android.lark.biz.im.api.pagestore.PageStoreCallback
import com.ss.android.lark.chat.chatwindow.biz.component.ChatPageComponent
import com.ss.android.lark.chat.chatwindow.biz.component.titlebar.TitleBarComponent
import com.ss.android.lark.chat.chatwindow.biz.plugin.core.ChatPluginFactory
import com.ss.android.lark.chat.chatwindow.chat.model.ChatPageStore
import com.ss.android.lark.chat.chatwindow.chat.v2.push.DefaultPushHandler
import com.ss.android.lark.chat.core.api.ChatCoreModule
import com.ss.android.lark.chat.embedded.myai.keyboard.MyAIKeyboardStyle
import com.ss.android.lark.chat.embedded.myai.message.MyAIMessageClickHandler
import com.ss.android.lark.chat.embedded.myai.message.MyAIMessageMenuHandler
import com.ss.android.lark.chat.embedded.thread.ThreadMessageListStyle
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chatbase.store.PageStore
import com.ss.android.lark.chatwindow.entity.InitChat
import com.ss.android.lark.framework.larkwidget.Widget
import com.ss.android.lark.framework.larkwidget.WidgetManager
import com.ss.android.lark.im.sdk.service.ChatMessageService
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.keyboard.toolmenu.hitpoint.ToolMenuHitPointImpl
import com.ss.android.lark.log.Log
import com.ss.android.lark.myai.export.MyAIChatModeControl
import com.ss.android.lark.myai.export.MyAIChatParams
import com.ss.android.lark.myai.export.extension.MyAIUrlHandler
import com.ss.android.lark.ui.utils.UiColorUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.net.URLDecoder

class MyAIEmbeddedChatDelegate(
    private val fragment: Fragment,
    val widgetManager: WidgetManager,
    val params: MyAIChatParams,
) : EmbeddedChatExtension, ChatPluginFactory {

    val activity: FragmentActivity = fragment.requireActivity()
    /**
     * Created on first vm() call and scoped to the fragment; the factory passes the constructor
     * params into the view model.
     */
    private val viewModelLazy: Lazy<MyAIChatViewModel> = fragment.viewModels<MyAIChatViewModel>(
        factoryProducer = { MyAIChatViewModelFactory(params) }
    )

    /**
     * Read once, on first use and without locking; only configureChatComponents reaches it,
     * through isCardSwitchExtensionEnabled.
     */
    private val cardSwitchExtensionEnabled: Lazy<Boolean> = lazy(LazyThreadSafetyMode.NONE) {
        ChatCoreModule.getDependency().featureGatingDependency.isEnabled("lark.my_ai.card_swich_extension")
    }

    /**
     * SupervisorJob keeps one failed collector from cancelling the other; Main.immediate runs the
     * dialog and finish calls on the main thread without re-posting when already there.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onCreate() {
        super<EmbeddedChatExtension>.onCreate()

        val messageChildWidget = MyAIMessageSenderComponent(vm())
        widgetManager.addWidget(messageChildWidget)

        val chatPageComponent = ChatPageComponent(DefaultPushHandler)
            .embedded(true)

        widgetManager.addWidgetToContainer(R.id.chat_my_ai_tool_container, chatPageComponent as Widget, false)

        // Both this LiveData and the thread-closed flow below end in showErrorDialog, whose only
        // way out finishes the activity.
        vm().closePageData.observe(fragment, Observer {
            val errTip = UiColorUtils.getString(activity, R.string.Lark_Legacy_LaunchErrorChatWindow)
            showErrorDialog(errTip)
        })
        // Collected in the delegate scope, so collection stops when onDestroy cancels it; a false
        // value does nothing.
        scope.launch {
            vm().isThreadCloseState().collect { closed ->
                if (closed) {
                    val errTip = activity.getString(R.string.MyAI_Chat_ChatExpiredReInvocate_Toast)
                    showErrorDialog(errTip)
                }
            }
        }

        // If control() is not a MyAIChatModeControl this stays null, and then neither the close
        // wiring nor the detach in onDestroy runs.
        chatModeControl = vm().params.control() as? MyAIChatModeControl
        chatModeControl?.let {
            // 监听 aiChat 模式关闭事件
            it.attachState().updateAttached(true)
            scope.launch {
                it.closeRequests().collect { value ->
                    Log.i(TAG, "close received:${value}")
                    // true asks the view model to close the mode behind a confirmation dialog;
                    // false finishes the activity at once.
                    if (value) {
                        vm().closeChatModeWithConfirmDialog()
                    } else {
                        activity.finish()
                    }
                }
            }
        }

        // The provider reads vm().params at call time instead of capturing a copy.
        widgetManager.registerService(MyAIParamsProvider::class.java, object : MyAIParamsProvider {
            override fun provideParams(): MyAIChatParams {
                return vm().params
            }
        })

        // Launched in the activity's lifecycleScope, not the delegate scope, so scope.cancel in
        // onDestroy does not cancel the exit emit; it runs only when onStop comes while the
        // activity is finishing.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                if (activity.isFinishing) {
                    activity.lifecycleScope.launch {
                        chatModeControl?.exitEvents()?.emit(0)
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super<EmbeddedChatExtension>.onDestroy()
        // This pairs with the updateAttached(true) call made in onCreate, and only when
        // chatModeControl was resolved.
        chatModeControl?.attachState()?.updateAttached(false)
        scope.cancel()
    }

    override fun chatBundle() = vm().chatBundle

    override fun chatWindowOpenViewModel(): ChatWindowOpenViewModel {
        return vm()
    }

    /**
     * Every caller gets the same instance, so view model state is shared across all components
     * built here.
     */
    fun vm(): MyAIChatViewModel = viewModelLazy.value

    override fun configureChatComponents(builder: ChatComponentConfig.Builder) {
        val linkHandler = LarkImageCardMsgHandler(activity, vm())
        val localExtrasHandler: MessageActionHandlerRegistry = LarkMyAIMessageHandlerProvider()
        // The delegate's click, menu and URL handlers and the link handler's own bindings all go
        // into this one registry, which is not otherwise referenced here.
        registerMessageHandlers(localExtrasHandler)
        linkHandler.bindHandlers(localExtrasHandler)
        val switchWarningExtension = SwitchCardWarningExtension(activity, vm().params)
        builder
            .messageBinder(LarkMyAIMessageBinder(vm()))
            .pageStoreCallback(object : PageStoreCallback {
                override fun onPageStoreCreated(pageStore: PageStore<*, *, *, *>) {
                    // Stays null if the created store is not a ChatPageStore; the menu handler
                    // must cope with that.
                    chatPageStore = pageStore as? ChatPageStore
                }
            })
            .cellProvider(linkHandler)
            .firstMessagePadding(FirstMessagePaddingType.TITLE)
            .priorityProvider(MessagePriorityProvider)
            .messageListStyle(ThreadMessageListStyle())
            .messageFilter(object : MessageFilter {
                // true hides the message, so only messages whose aIChatModeId equals the params
                // mode id are shown; any mismatch hides it.
                override fun isFiltered(messageInfo: MessageInfo): Boolean {
                    return vm().params.aiChatModeId() != messageInfo.aIChatModeId
                }
            })
            .initialReadPositionProvider(object : InitialReadPositionProvider { // 初始化
                override fun readPosition(chat: Chat): Int {
                    // With no current thread topic the list opens at position 0.
                    val readPos = vm().threadState.current()?.readPos ?: 0
                    return readPos
                }
            })
            .syncRequestConfigurator(object : SyncRequestConfigurator { // 增量
                override fun configure(it: ChatMessageService.LoadRequestBuilder) {
                    // Without a current topic the builder is left unchanged, so no thread id or
                    // read position is sent.
                    val threadTopic = (vm().threadState.current()) ?: return
                    val chatId = threadTopic.id
                    it.threadId(chatId).readPosition(threadTopic.readPos)
                }
            })
            .lastMessagePositionProvider(object : LastMessagePositionProvider { // lastMsgPos
                override fun lastMessagePosition(chat: Chat): Int? {
                    // null means no last-message position is known when there is no current topic.
                    val threadTopic = (vm().threadState.current()) ?: return null
                    return threadTopic.lastMsgPos
                }
            })
            .also {
                // When the flag is on, neither the warning extension nor the warning provider is
                // set; when off, the same instance fills both roles.
                if (!isCardSwitchExtensionEnabled()) {
                    it.extensions(listOf(switchWarningExtension))
                        .warningProvider(switchWarningExtension)
                }
            }
            .titleUpdateListener(object : TitleUpdateListener {
                override fun onTitleUpdate() {
                    val component = widgetManager.findService(TitleBarComponent::class.java)
                    component?.refreshTitle()
                }
            })
            .scrollPolicy(AlwaysAcceptChatFilter())
    }

    /**
     * The keyboard does not open by itself; common menu is panel-only, tool menu shows in toolbar
     * and panel, image menu is panel-only with camera and video off, original image on, and
     * uploads tagged with the Thread scene.
     */
    override fun configureKeyboard(builder: KeyboardExtension.Builder) {
        builder.keyboardStyle(MyAIKeyboardStyle())
        builder.autoShowKeyboard(false)
        addCommonMenu(
            builder,
            CommonMenuConfig.Builder().showInToolbar(false).showInPanel(true).build()
        )
        addToolMenu(
            builder,
            ToolMenuConfig.Builder().showInToolbar(true).showInPanel(true)
                .hitPoint(ToolMenuHitPointImpl())
                .build()
        )
        addImageMenu(
            builder,
            ImageMenuConfig.Builder().showInPanel(true).showInToolbar(false).enableCamera(false)
                .enableVideo(false).enableOriginalImage(true)
                .extras(mapOf("extra_upload_image_scene" to Scene.Thread))
                .build()
        )
    }

    /**
     * Every plugin receives the same view model as the rest of the page.
     */
    override fun createPlugin(initChat: InitChat) = MyAIChatPlugin(initChat, vm())

    /**
     * Set in onCreate from the params control; null when the control is of another type.
     */
    var chatModeControl: MyAIChatModeControl? = null
    /**
     * Written by the page store callback and read through the lambda given to the menu handler.
     */
    var chatPageStore: ChatPageStore? = null

    private fun isCardSwitchExtensionEnabled(): Boolean {
        return cardSwitchExtensionEnabled.value
    }

    /**
     * The dialog cannot be cancelled: confirm finishes the activity, and the key listener returns
     * true for every key, so all keys are consumed and Back also finishes.
     */
    fun showErrorDialog(msg: String) {
        UDDialogBuilder(activity)
            .title(msg)
            .titleBold(true)
            .titleLineCount(2)
            .addActionButton(
                R.id.ud_dialog_btn_primary,
                R.string.Lark_Legacy_ConfirmTip,
                DialogInterface.OnClickListener { _, _ ->
                    activity.finish()
                }
            )
            .cancelable(false)
            .show()
            .setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity.finish()
                }
                true
            }
    }

    private object MessagePriorityProvider : PriorityProvider {
        /**
         * Returns the fixed value -3 on every call.
         */
        override fun priority() = -3
    }

    private class AlwaysAcceptChatFilter : ChatListScrollPolicy {
        /**
         * Scrolls on every request, whatever the chat or list state.
         */
        override fun shouldScroll(chat: Chat, view: RecyclerView) = true
    }

    companion object {
        private const val TAG = "[MyAI]MyAIEmbeddedChatDelegate"
    }

    private fun registerMessageHandlers(registry: MessageActionHandlerRegistry) {
        registry.register(MessageClickActionHandler::class.java, MyAIMessageClickHandler())
        // The lambda reads chatPageStore when called, so the handler sees the store even though it
        // is created after this registration.
        registry.register(MessageMenuActionHandler::class.java, MyAIMessageMenuHandler(activity, vm()) { chatPageStore })
        registry.register(UrlActionHandler::class.java, object : UrlActionHandler {
            override fun handleUrl(messageId: String, url: String): Boolean {
                // A parse failure is logged and the URL is reported as unhandled.
                val uri = runCatching {
                    Uri.parse(url)
                }
                    .onFailure { Log.e(TAG, "parse uri failed:$url", it) }
                    .getOrNull()
                    ?: return false

                val uriPath = uri.path
                // Path match ignores case, so a path ending in /client/MYAI/Link is accepted; a
                // missing path counts as no match.
                if (uriPath?.endsWith("/client/myai/link", true) != true) {
                    Log.i(TAG, "unsupported uri path:${uri.path}")
                    return false
                }

                val uriType = uri.getQueryParameter("type")
                // type must equal link ignoring case; a missing parameter fails.
                if (!"link".equals(uriType, true)) {
                    Log.i(TAG, "unsupported uri type:${uriType}")
                    return false
                }

                val uriValue = uri.getQueryParameter("value")
                // Null or empty value parameters stop handling before decoding.
                if (uriValue.isNullOrEmpty()) {
                    Log.i(TAG, "unsupported uri value == null")
                    return false
                }

                val decodeResult = runCatching {
                    // Decodes the value again after getQueryParameter's own decoding; any
                    // exception lands in decodeResult and is logged below.
                    URLDecoder.decode(uriValue)
                }
                val decodedUrl = decodeResult.getOrNull()
                if (decodedUrl == null) {
                    Log.e(TAG, "decode url failed:$uriValue", decodeResult.exceptionOrNull())
                    return false
                }

                // Only extensions that implement MyAIUrlHandler take part.
                val handlers = params.extensions().filterIsInstance<MyAIUrlHandler>()
                Log.i(TAG, "handle url:$decodedUrl，handlers:${handlers.size}")
                // Handlers are asked in list order and the first true stops the search; with no
                // handlers the result is false.
                return handlers.any { handler -> handler.handleUrl(decodedUrl) }
            }
        })
    }
}
