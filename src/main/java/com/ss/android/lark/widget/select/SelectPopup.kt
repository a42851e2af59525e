/*
 * Highlights all of a SelectableView's text and puts two small popup handles at its on-screen
 * ends. show adds a translucent background span, works out the text's screen corners from the
 * view's layout, keeps them as the selection, shows the handles and calls the selection listener.
 * dismiss removes the span and the handles, clears the selection and calls the dismiss listener.
 * Instances come from Builder, which fixes the colour and the handles' corner radius.
 */
package com.ss.android.lark.widget.select

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

/**
 * Selects the text of a SelectableView: showing it selects the whole text (highlighted) and tells
 * the selection listener; two handles mark the selection's ends; dismissing it clears the
 * highlight and tells the dismiss listener.
 */
class SelectPopup private constructor(
    private val view: SelectableView,
    private val activity: Activity?,
    private val backgroundColor: Int,
    private val cornerRadius: Float
) {
    interface SelectionListener {
        fun onSelected(info: SelectionInfo)
    }

    interface DismissListener {
        fun onDismiss()
    }

    private var selectionListener: SelectionListener? = null
    private var dismissListener: DismissListener? = null
    private var selection: SelectionInfo? = null
    private var highlight: BackgroundColorSpan? = null
    private var location: IntArray? = null
    /**
     * Both handles are built while the object is created, after the constructor properties they
     * read.
     */
    private val handles = listOf(newHandle(), newHandle())

    var isShowing = false
        private set

    fun setSelectionListener(listener: SelectionListener) {
        selectionListener = listener
    }

    fun setDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    fun getSelectionInfo(): SelectionInfo? = selection

    /** Where the cell keeps the selection (start x, start y, end x). */
    fun setLocation(location: IntArray) {
        // The caller's array itself is kept, so later writes to it show through getLocation;
        // nothing in this class reads it.
        this.location = location
    }

    fun getLocation(): IntArray? = location

    fun show() {
        // Clearing first keeps a repeated show from stacking a second highlight span.
        clearHighlight()
        val text = view.text ?: return
        if (text.isEmpty() || (activity != null && activity.isFinishing)) return
        val spannable = text as? Spannable ?: SpannableString(text)
        // The AND caps alpha at 0x55 and keeps the colour bits, so the default 0xFF3370FF
        // highlights with 0x553370FF.
        highlight = BackgroundColorSpan(backgroundColor and 0x55FFFFFF).also {
            spannable.setSpan(it, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (view.text !== spannable) view.text = spannable
        }
        val screen = IntArray(2)
        view.getLocationOnScreen(screen)
        val layout = view.layout
        val left = screen[0] + view.paddingLeft
        val top = screen[1] + view.paddingTop
        // Screen position plus padding plus layout offsets: a view at (100, 200) with paddings 16
        // and 8 starts at (116, 208) when the first character and line sit at 0. Without a layout,
        // the start is the padded origin and the end uses the view's width and height.
        val startX = left + (layout?.getPrimaryHorizontal(0)?.toInt() ?: 0)
        val startY = top + (layout?.getLineTop(0) ?: 0)
        val lastLine = (layout?.lineCount ?: 1) - 1
        val endX = left + (layout?.getLineRight(lastLine)?.toInt() ?: view.width)
        val endY = top + (layout?.getLineBottom(lastLine) ?: view.height)
        isShowing = true
        selection = SelectionInfo(spannable.toString(), startX, startY, endX, endY, true, false).also {
            showHandles()
            selectionListener?.onSelected(it)
        }
    }

    fun dismiss() {
        // The guard makes a second dismiss do nothing, so the dismiss listener hears once per
        // showing.
        if (!isShowing) return
        isShowing = false
        clearHighlight()
        hideHandles()
        selection = null
        dismissListener?.onDismiss()
    }

    fun hideHandles() {
        handles.forEach { it.dismiss() }
    }

    fun showHandles() {
        val info = selection ?: return
        // PopupWindow needs an attached window token, so before attachment the handles stay
        // hidden.
        if (view.windowToken == null) return
        // The start handle sits HANDLE_SIZE (30 px) left of the start, so its right edge meets it:
        // startX 116 puts it at 86.
        handles[0].showAtLocation(view, Gravity.NO_GRAVITY, info.startX - HANDLE_SIZE, info.startY)
        handles[1].showAtLocation(view, Gravity.NO_GRAVITY, info.endX, info.endY)
    }

    private fun clearHighlight() {
        val span = highlight ?: return
        highlight = null
        val current = view.text
        // A Spannable is changed in place; a Spanned that can't be changed is copied, stripped and
        // set again, but only if it still holds the span.
        if (current is Spannable) {
            current.removeSpan(span)
        } else if (current is Spanned && current.getSpanStart(span) >= 0) {
            view.text = SpannableString(current).also { it.removeSpan(span) }
        }
    }

    private fun newHandle(): PopupWindow {
        val dot = View(view.context)
        dot.background = GradientDrawable().apply {
            setColor(backgroundColor)
            cornerRadius = this@SelectPopup.cornerRadius
        }
        return PopupWindow(dot, HANDLE_SIZE, HANDLE_SIZE, false)
    }

    class Builder(private val view: SelectableView, private val activity: Activity?) {
        private var backgroundColor = 0xFF3370FF.toInt()
        private var cornerRadius = 0f

        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }

        fun setCornerRadius(radius: Float) = apply { cornerRadius = radius }

        fun apply(): SelectPopup = SelectPopup(view, activity, backgroundColor, cornerRadius)
    }

    companion object {
        private const val HANDLE_SIZE = 30
    }
}
