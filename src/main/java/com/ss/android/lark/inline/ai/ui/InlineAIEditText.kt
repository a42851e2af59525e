/*
 * An edit field that keeps one InlineEditTextFunction attached as its text watcher and passes each
 * selection change to it.
 */
package com.ss.android.lark.inline.ai.ui

import android.content.Context
import android.util.AttributeSet
import com.ss.android.lark.inline.ai.ui.view.InlineEditTextFunction
import com.ss.android.lark.keyboard.edittext2.base.FunctionEditText

/** The inline AI panel's input: a field with editors (mentions...) whose edits the function hears. */
class InlineAIEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FunctionEditText(context, attrs) {

    var function: InlineEditTextFunction? = null
        set(value) {
            // Detaching the old function first means at most one function watches the text at a
            // time. Setting null just detaches it.
            field?.let { removeTextChangedListener(it) }
            field = value
            value?.let { addTextChangedListener(it) }
        }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        function?.adjustSelection(this, selStart, selEnd)
    }
}
