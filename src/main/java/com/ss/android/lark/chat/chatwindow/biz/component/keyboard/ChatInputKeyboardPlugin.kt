package com.ss.android.lark.chat.chatwindow.biz.component.keyboard

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.ss.android.lark.chat.chatwindow.biz.component.funckeyboard.ContentPlugin
import com.ss.android.lark.keyboard.edittext2.base.FunctionEditText
import com.ss.android.lark.keyboard.keyboard2.ImeWrapperView
import com.ss.android.lark.keyboard.keyboard2.InputKeyboardPanel
import com.ss.android.lark.keyboard.keyboard2.KeyboardContext
import com.ss.android.lark.keyboard.keyboard2.KeyboardMenu
import com.ss.android.lark.keyboard.keyboard2.KeyboardOverlay
import com.ss.android.lark.keyboard.plugin.input.base.KeyboardEditor

/**
 * The chat window's keyboard in its function keyboard: the input panel (IME area, menu, overlay)
 * with the chat's text field, which carries the rich-text editors (mentions, images, videos...).
 */
class ChatInputKeyboardPlugin(private val chatId: String?) : ContentPlugin<InputKeyboardPanel> {
    var keyboard: InputKeyboardPanel? = null
        private set

    override fun createView(activity: Activity, parent: ViewGroup): View {
        val context = KeyboardContext(activity).also { it.chatId = chatId }
        val panel = InputKeyboardPanel(activity, ImeWrapperView(activity), KeyboardMenu(activity), ChatInputEditor(), context, KeyboardOverlay())
        keyboard = panel
        return panel.rootContainer
    }

    /** The chat's text field. */
    class ChatInputEditor : KeyboardEditor() {
        override fun createInputView(parent: ViewGroup): View = FunctionEditText(parent.context)
    }
}
