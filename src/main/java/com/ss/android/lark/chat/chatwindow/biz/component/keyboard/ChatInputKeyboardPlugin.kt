package com.ss.android.lark.chat.chatwindow.biz.component.keyboard

import android.app.Activity
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.biz.im.api.TextMessageParams
import com.ss.android.lark.biz.im.api.extension.chat_window.KeyboardHook
import com.ss.android.lark.chat.chatwindow.biz.component.funckeyboard.ContentPlugin
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.content.TextContent
import com.ss.android.lark.im.sdk.service.ChatService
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
import com.ss.android.lark.log.Log
import com.ss.android.lark.widget.richtext.RichText

/**
 * The chat window's keyboard in its function keyboard: the input panel (IME area, menu, overlay)
 * with the chat's text field, which carries the rich-text editors (mentions, images, videos...),
 * and its send button (or Enter), which sends the text to the chat; once the chat is loaded, its
 * voice input (record, recognise, send) gives the menu its button. Extensions hook in through
 * [hook]: they decide which menu items are offered and hear of the keyboard and of each send.
 */
class ChatInputKeyboardPlugin(private val chatId: String?, private val onSent: (Message) -> Unit = {}) : ContentPlugin<InputKeyboardPanel> {
    var keyboard: InputKeyboardPanel? = null
        private set

    var voice: AudioPluginController? = null
        private set

    private val interceptors = ArrayList<KeyboardHook.Interceptor>()
    private val listeners = ArrayList<KeyboardHook.Listener>()
    private val callbacks = ArrayList<KeyboardHook.Callback>()

    override fun createView(activity: Activity, parent: ViewGroup): View {
        val context = KeyboardContext(activity).also { it.chatId = chatId }
        val panel = InputKeyboardPanel(activity, ImeWrapperView(activity), KeyboardMenu(activity), ChatInputEditor(::send), context, KeyboardOverlay())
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

    /** Sends the typed text to the chat through its message service; the field empties and the sent message shows. */
    fun send() {
        val panel = keyboard ?: return
        val field = panel.getPanel()?.editText ?: return
        val text = field.text.toString().trim()
        if (text.isEmpty() || chatId == null) return
        val richText = RichText().apply { innerText = text }
        ChatService.messageService().sendMessage(TextMessageParams.builder().chatId(chatId).richText(richText).build(), object : IGetDataCallback<String> {
            override fun onSuccess(data: String) {
                field.post {
                    onSent(Message().apply {
                        id = data
                        chatId = this@ChatInputKeyboardPlugin.chatId
                        type = Message.Type.TEXT
                        content = TextContent().apply { this.richText = richText }
                    })
                }
            }

            override fun onError(err: ErrorResult) = Log.e("ChatInputKeyboardPlugin", "text not sent to $chatId: $err")
        })
        field.setText("")
        listeners.forEach { it.onSend(panel) }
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
    }

    private fun filterOf(interceptor: KeyboardHook.Interceptor) = object : ItemListFilter {
        override fun filterItems(items: List<KeyboardItem>) = items.filter { interceptor.isAllowed(it) }
    }

    /** The chat's text field, with its send button beside it; Enter sends too. */
    class ChatInputEditor(private val onSend: () -> Unit = {}) : KeyboardEditor() {
        override fun createInputView(parent: ViewGroup): View = FunctionEditText(parent.context).apply {
            inputType = InputType.TYPE_CLASS_TEXT
            imeOptions = EditorInfo.IME_ACTION_SEND
            setOnEditorActionListener { _, _, _ -> onSend(); true }
        }

        override fun createExtraView(parent: ViewGroup): View = TextView(parent.context).apply {
            id = R.id.chat_keyboard_send
            setText(R.string.Lark_Legacy_Send)
            setOnClickListener { onSend() }
        }
    }
}
