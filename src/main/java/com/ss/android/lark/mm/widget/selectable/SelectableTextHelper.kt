package com.ss.android.lark.mm.widget.selectable

import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * Text selection on a text view: a long press selects the whole text, highlights it, and shows
 * the menu view above it; a tap elsewhere or a menu action clears it.
 */
class SelectableTextHelper private constructor(
    private val textView: TextView,
    private val menuView: View,
    private val selectedColor: Int
) {
    /** Which menu a selection shows: the normal one, or the one of a translated summary. */
    enum class Mode {
        NORMAL,
        SUMMARY_TRANSLATE
    }

    fun interface SelectionModeProvider {
        fun get(): Mode
    }

    private var modeProvider: SelectionModeProvider? = null
    private var listener: SelectionListener? = null
    private var span: BackgroundColorSpan? = null
    private val popup = PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    init {
        textView.setOnLongClickListener {
            select()
            true
        }
        popup.setOnDismissListener { clearSelection() }
        popup.isOutsideTouchable = true
    }

    fun setSelectionModeProvider(provider: SelectionModeProvider) {
        modeProvider = provider
    }

    fun setSelectionListener(selectionListener: SelectionListener) {
        listener = selectionListener
        selectionListener.onSelectionAttached()
    }

    private fun select() {
        val text = textView.text ?: return
        if (text.isEmpty()) return
        val spannable = text as? Spannable ?: SpannableString(text).also { textView.setText(it, TextView.BufferType.SPANNABLE) }
        val target = textView.text as? Spannable ?: spannable
        span?.let { target.removeSpan(it) }
        span = BackgroundColorSpan(selectedColor).also { target.setSpan(it, 0, target.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        listener?.onSelectionChanged(target)
        if (textView.windowToken != null) {
            popup.showAsDropDown(textView, 0, -textView.height)
        }
    }

    fun clearSelection() {
        val target = textView.text as? Spannable
        span?.let { target?.removeSpan(it) }
        span = null
        if (popup.isShowing) popup.dismiss()
    }

    class Builder(private val textView: TextView, private val menuView: View) {
        private var selectedColor = 0x330071E8
        private var handleSizeDp = 20f
        private var handleColor = 0xFF0071E8.toInt()

        fun setSelectedColor(color: Int) = apply { selectedColor = color }

        fun setCursorHandleSizeInDp(size: Float) = apply { handleSizeDp = size }

        fun setCursorHandleColor(color: Int) = apply { handleColor = color }

        /** The helper; null when the menu view already belongs to another window. */
        fun build(): SelectableTextHelper? {
            if (menuView.parent != null) return null
            return SelectableTextHelper(textView, menuView, selectedColor)
        }
    }
}
