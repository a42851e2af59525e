package com.ss.android.lark

import com.ss.android.lark.keyboard.IKeyBoard
import com.ss.android.lark.keyboard.event.EventCenter
import com.ss.android.lark.keyboard.event.EventHandler
import com.ss.android.lark.keyboard.event.KeyboardEvent
import com.ss.android.lark.keyboard.event.KeyboardVisibilityEvent
import com.ss.android.lark.keyboard.keyboard2.BasicKeyboard
import com.ss.android.lark.keyboard.keyboard2.ImeWrapperView

/** Helpers of a keyboard's IME area and events. */
object ImeHelper {
    /** Dispatches events to the handler (no-op for null). */
    class Dispatcher(private val eventCenter: EventCenter?) {
        fun dispatchEvent(event: KeyboardEvent) {
            eventCenter?.dispatch(event)
        }
    }

    @JvmStatic
    fun wrap(handler: EventHandler?): Dispatcher = Dispatcher(handler)

    /** The height the keyboard takes now. */
    @JvmStatic
    fun getKeyboardHeight(keyboard: IKeyBoard): Int =
        (keyboard as? BasicKeyboard)?.getKeyboardHeight() ?: getImeHeight(keyboard)

    @JvmStatic
    fun getImeHeight(keyboard: IKeyBoard): Int = keyboard.imeWrapper?.getImeHeight() ?: 0

    /** How much of the keyboard's height is the IME area's (the IME or a panel). */
    @JvmStatic
    fun getHeightOffset(keyboard: IKeyBoard): Int {
        val wrapper = keyboard.imeWrapper ?: return 0
        return if (wrapper.isPanelVisible()) (wrapper as? ImeWrapperView)?.getPanel()?.height ?: 0 else wrapper.getImeHeight()
    }

    /** Whether the IME or a panel shows. */
    @JvmStatic
    fun isKeyboardVisible(keyboard: IKeyBoard): Boolean {
        val wrapper = keyboard.imeWrapper ?: return false
        return wrapper.isImeVisible() || wrapper.isPanelVisible()
    }

    /** Tells the keyboard's handlers its height after a transition. */
    @JvmStatic
    fun onTransitionEnd(eventCenter: EventCenter) {
        val keyboard = (eventCenter as? EventHandler)?.keyboard
        val event = KeyboardVisibilityEvent.obtain(if (keyboard != null) getKeyboardHeight(keyboard) else 0)
        eventCenter.dispatch(event)
        event.recycle()
    }

    /** Shows the system IME for the keyboard's text field. */
    @JvmStatic
    fun requestShowKeyboard(keyboard: IKeyBoard) {
        val editText = keyboard.panel?.getEditText() ?: return
        editText.requestFocus()
        val imm = editText.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        imm.showSoftInput(editText, 0)
    }
}
