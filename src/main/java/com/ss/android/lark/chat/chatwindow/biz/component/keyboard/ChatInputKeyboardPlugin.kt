package com.ss.android.lark.chat.chatwindow.biz.component.keyboard

import android.app.Activity
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.ss.android.lark.ImeHelper
import com.ss.android.lark.biz.im.api.TextMessageParams
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindow
import com.ss.android.lark.biz.im.api.extension.chat_window.KeyboardHook
import com.ss.android.lark.biz.im.api.extension.keyboard.inputstate.InputState
import com.ss.android.lark.biz.im.api.extension.keyboard.inputstate.InputStateHolder
import com.ss.android.lark.chat.chatwindow.biz.component.funckeyboard.ContentPlugin
import com.ss.android.lark.chat.chatwindow.biz.component.funckeyboard.FuncKeyboardComponent
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.keyboard.edittext2.base.FunctionEditText
import com.ss.android.lark.keyboard.keyboard2.ImeWrapperView
import com.ss.android.lark.keyboard.keyboard2.InputKeyboardPanel
import com.ss.android.lark.keyboard.keyboard2.ItemListFilter
import com.ss.android.lark.keyboard.keyboard2.KeyboardContext
import com.ss.android.lark.keyboard.keyboard2.KeyboardItem
import com.ss.android.lark.keyboard.keyboard2.KeyboardMenu
import com.ss.android.lark.keyboard.keyboard2.KeyboardMenuItemKey
import com.ss.android.lark.keyboard.keyboard2.KeyboardOverlay
import com.ss.android.lark.keyboard.plugin.input.base.KeyboardEditor
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.AudioPluginController
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.AudioViewModel
import com.ss.android.lark.keyboard.plugin.tool.voice.impl.Audio2TextPush
import com.ss.android.lark.keyboard.plugin.tool.voice.impl.AudioService
import com.ss.android.lark.myai.chat.keyboardtop.KeyboardTopState
import com.ss.android.lark.myai.chat.quickactions.FoldQuickActionMsgItem
import com.ss.android.lark.myai.chat.quickactions.QuickActionSpan
import com.ss.android.lark.widget.richtext.RichText
import kotlinx.coroutines.CompletableDeferred
import com.ss.android.lark.chat.entity.keyboard.KeyboardItem as ChatKeyboardItem

/**
 * The chat window's keyboard in its function keyboard: the input panel (IME area, menu, overlay)
 * with the chat's text field, which carries the rich-text editors (mentions, images, videos...),
 * and its send button (or Enter), which sends the text to the chat; the keyboard holds its input
 * state (a new message's) for its event handlers; once the chat is loaded, its
 * voice input (record, recognise, send) gives the menu its button. Extensions hook in through
 * [hook]: they decide which menu items are offered, hear of the keyboard and of each send, stage a
 * quick action in the field and register the items a send goes through; they send through [sender].
 */
class ChatInputKeyboardPlugin(
    private val chatId: String?,
    private val onSent: (Message) -> Unit = {},
    pageSender: ChatWindow.MessageSender? = null
) : ContentPlugin<InputKeyboardPanel> {
    var keyboard: InputKeyboardPanel? = null
        private set

    var voice: AudioPluginController? = null
        private set

    private val interceptors = ArrayList<KeyboardHook.Interceptor>()
    private val listeners = ArrayList<KeyboardHook.Listener>()
    private val callbacks = ArrayList<KeyboardHook.Callback>()
    private val items = HashMap<String, ChatKeyboardItem>()

    /** What an extension asked to confirm in the field (a quick action), until the next send. */
    private var stagedState: Any? = null

    override fun createView(activity: Activity, parent: ViewGroup): View {
        val context = KeyboardContext(activity).also { it.chatId = chatId }
        val panel = InputKeyboardPanel(activity, ImeWrapperView(activity), KeyboardMenu(activity), ChatInputEditor(::send), context, KeyboardOverlay())
        panel.putElement(InputStateHolder, InputStateHolder(InputState(NEW_MESSAGE_STATE, "new message")))
        keyboard = panel
        interceptors.forEach { panel.getMenu().addItemFilter(filterOf(it)) }
        listeners.forEach { it.onKeyboardCreated(panel) }
        return panel.rootContainer
    }

    /** Sets the keyboard's voice input up for the chat: its recordings are uploaded, recognised and sent to it. */
    fun onChatLoaded(chat: Chat) {
        val panel = keyboard ?: return
        if (voice != null) return
        val activity = panel.getKeyboardContext().activity as FragmentActivity
        val voice = AudioPluginController(Audio2TextPush(), AudioService(), activity, ViewModelProvider(activity)[AudioViewModel::class.java])
            .setKeyboard(panel)
            .setDataProcessorDependency(chat.isP2PChat, ChatSpeechMessageSender(panel, chat))
            .initFeatures(true, true, false)
        this.voice = voice
        panel.getMenu().setItems(listOf(KeyboardItem(KeyboardMenuItemKey.Voice.name, voice.getIconDrawable()) {
            voice.startRecordByClick(panel.rootContainer.top, panel.getKeyboardHeight())
        }))
    }

    /** Sends messages into the chat: the page's sender when it has one, else each sent one goes to onSent. */
    val sender: ChatWindow.MessageSender = pageSender ?: ChatMessageSender(chatId, onSent)

    /**
     * Sends the typed text to the chat through its message service; the field empties and the sent
     * message shows. Extensions hear of the send first; when the field holds a confirmed quick action
     * and the quick-action item is registered, the text goes as that quick action with its parameters.
     */
    fun send() {
        val panel = keyboard ?: return
        val field = panel.getPanel()?.editText ?: return
        val text = field.text.toString().trim()
        if (text.isEmpty() || chatId == null) return
        listeners.forEach { it.onSend(panel) }
        val quickAction = items.values.filterIsInstance<FoldQuickActionMsgItem>().firstOrNull()
        val state = stagedState as? KeyboardTopState
        if (quickAction != null && state != null && field.text.getSpans(0, field.length(), QuickActionSpan::class.java).isNotEmpty()) {
            quickAction.send(field.text, state)
        } else {
            sender.send(TextMessageParams.builder().richText(RichText().apply { innerText = text }))
        }
        stagedState = null
        field.setText("")
    }

    /**
     * The window's keyboard as extensions ask for it: after the delay the function keyboard shows this
     * input panel, its field takes the focus and, when asked, the soft input shows.
     */
    fun keyboardComponent(funcKeyboard: FuncKeyboardComponent) = ChatWindow.KeyboardComponent { delayMillis, showIme ->
        val panel = keyboard ?: return@KeyboardComponent
        panel.rootContainer.postDelayed({
            funcKeyboard.showKeyboard()
            if (showIme) ImeHelper.requestShowKeyboard(panel) else panel.getPanel()?.editText?.requestFocus()
        }, delayMillis)
    }

    /** The keyboard as the window's extensions hook into it. */
    val hook = object : KeyboardHook {
        override fun addInterceptor(interceptor: KeyboardHook.Interceptor) {
            interceptors += interceptor
            this@ChatInputKeyboardPlugin.keyboard?.getMenu()?.addItemFilter(filterOf(interceptor))
        }

        override fun addListener(listener: KeyboardHook.Listener) {
            listeners += listener
            this@ChatInputKeyboardPlugin.keyboard?.let { listener.onKeyboardCreated(it) }
        }

        override fun addCallback(callback: KeyboardHook.Callback) {
            callbacks += callback
        }

        override fun registerItem(key: String, item: ChatKeyboardItem) {
            items[key] = item
        }

        /** Confirming a state (a quick action's) stages its text in the field; the next send sends it. */
        override fun getInputStateHolder() = KeyboardHook.InputStateHolder { state ->
            val field = this@ChatInputKeyboardPlugin.keyboard?.getPanel()?.editText
            stagedState = state
            field?.setText((state as? KeyboardTopState)?.spannable)
            CompletableDeferred(field != null)
        }

        override fun getKeyboard(): KeyboardHook.KeyboardRef? = this@ChatInputKeyboardPlugin.keyboard?.let { panel ->
            KeyboardHook.KeyboardRef { KeyboardHook.KeyboardViewRef { panel.getPanel()?.editText } }
        }
    }

    private fun filterOf(interceptor: KeyboardHook.Interceptor) = object : ItemListFilter {
        override fun filterItems(items: List<KeyboardItem>) = items.filter { interceptor.isAllowed(it) }
    }

    /**
     * The chat's text field, with its send button beside it; Enter sends too. The field sits in its box
     * within the input area, so a focus in the field is a focus inside the keyboard's view.
     */
    class ChatInputEditor(private val onSend: () -> Unit = {}) : KeyboardEditor() {
        override fun createInputView(parent: ViewGroup): View = FrameLayout(parent.context).apply {
            addView(FrameLayout(context).apply {
                addView(FunctionEditText(context).apply {
                    inputType = InputType.TYPE_CLASS_TEXT
                    imeOptions = EditorInfo.IME_ACTION_SEND
                    setOnEditorActionListener { _, _, _ -> onSend(); true }
                })
            })
        }

        override fun createExtraView(parent: ViewGroup): View = TextView(parent.context).apply {
            id = R.id.chat_keyboard_send
            setText(R.string.Lark_Legacy_Send)
            setOnClickListener { onSend() }
        }
    }

    companion object {
        /** The keyboard's input state while it writes a new message (its default). */
        const val NEW_MESSAGE_STATE = 1
    }
}
