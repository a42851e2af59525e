package com.ss.android.lark.chat.chatwindow.biz.component.keyboard

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.ss.android.lark.chat.chatwindow.biz.component.funckeyboard.ContentPlugin
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.keyboard.edittext2.base.FunctionEditText
import com.ss.android.lark.keyboard.keyboard2.ImeWrapperView
import com.ss.android.lark.keyboard.keyboard2.InputKeyboardPanel
import com.ss.android.lark.keyboard.keyboard2.KeyboardContext
import com.ss.android.lark.keyboard.keyboard2.KeyboardMenu
import com.ss.android.lark.keyboard.keyboard2.KeyboardOverlay
import com.ss.android.lark.keyboard.plugin.input.base.KeyboardEditor
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.AudioPluginController
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.AudioViewModel
import com.ss.android.lark.keyboard.plugin.tool.voice.impl.Audio2TextPush
import com.ss.android.lark.keyboard.plugin.tool.voice.impl.AudioService

/**
 * The chat window's keyboard in its function keyboard: the input panel (IME area, menu, overlay)
 * with the chat's text field, which carries the rich-text editors (mentions, images, videos...),
 * and, once the chat is loaded, its voice input (record, recognise, send).
 */
class ChatInputKeyboardPlugin(private val chatId: String?) : ContentPlugin<InputKeyboardPanel> {
    var keyboard: InputKeyboardPanel? = null
        private set

    var voice: AudioPluginController? = null
        private set

    override fun createView(activity: Activity, parent: ViewGroup): View {
        val context = KeyboardContext(activity).also { it.chatId = chatId }
        val panel = InputKeyboardPanel(activity, ImeWrapperView(activity), KeyboardMenu(activity), ChatInputEditor(), context, KeyboardOverlay())
        keyboard = panel
        return panel.rootContainer
    }

    /** Sets the keyboard's voice input up for the chat: its recordings are uploaded, recognised and sent to it. */
    fun onChatLoaded(chat: Chat) {
        val panel = keyboard ?: return
        if (voice != null) return
        val activity = panel.getKeyboardContext().activity as FragmentActivity
        voice = AudioPluginController(Audio2TextPush(), AudioService(), activity, ViewModelProvider(activity)[AudioViewModel::class.java])
            .setKeyboard(panel)
            .setDataProcessorDependency(chat.isP2PChat, ChatSpeechMessageSender(panel, chat))
            .initFeatures(true, true, false)
    }

    /** The chat's text field. */
    class ChatInputEditor : KeyboardEditor() {
        override fun createInputView(parent: ViewGroup): View = FunctionEditText(parent.context)
    }
}
