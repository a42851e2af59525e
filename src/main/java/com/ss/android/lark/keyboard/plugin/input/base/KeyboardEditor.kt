package com.ss.android.lark.keyboard.plugin.input.base

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.ss.android.lark.keyboard.Keyboard
import com.ss.android.lark.keyboard.keyboard2.CalendarPushFlows

/**
 * The input panel of a keyboard: makes its input view (and an extra view beside it) and binds the
 * text field in it.
 */
abstract class KeyboardEditor : CalendarPushFlows, InputSupport {
    override lateinit var keyboard: Keyboard

    private var editText: EditText? = null

    abstract fun createInputView(parent: ViewGroup): View

    open fun createExtraView(parent: ViewGroup): View = View(parent.context)

    /** Finds the text field in the input view. */
    open fun bindInputView(view: View) {
        editText = view as? EditText ?: findEditText(view)
    }

    private fun findEditText(view: View): EditText? {
        if (view is EditText) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findEditText(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    fun getEditText(): EditText = editText ?: throw IllegalStateException("input view not bound")

    fun getInputSupportType(): InputSupportType = getSupportType()

    override fun getSupportType(): InputSupportType = InputSupportType.Text
}
