package com.ss.android.lark.mm.widget.selectable

/** Told when a text's selection changes and when the helper is attached to the text. */
interface SelectionListener {
    fun onSelectionChanged(text: CharSequence)

    fun onSelectionAttached()
}
