/*
 * Holds menu items and settings fixed at build time and builds a new PopupWindow on each show.
 * show first closes any window it still holds, builds one row per item, wraps the rows in a
 * FrameLayout, hands the window to the callback and then drops it below the anchor. The window
 * field is the only state shared between show, dismiss and isShowing. A row click calls the item's
 * onClick and does not close the menu.
 */
package com.norriren.component.universe_design.menu

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ss.android.lark.jxlh.R

/**
 * A menu that pops up by an anchor view: one row (icon and title) per item, the checked positions
 * marked as selected, disabled items not clickable. The callback may decorate the window (its
 * content is a FrameLayout) before it shows.
 */
class PopupMenu private constructor(
    private val gravity: Int,
    private val positionAlign: PositionAlign,
    private val items: List<PopupMenuItem>,
    private val checkedPositions: IntArray
) {
    private var window: PopupWindow? = null
    private var callback: PopupWindowCallback? = null

    /**
     * False before the first show, after dismiss, and when the window has been closed some other
     * way.
     */
    val isShowing: Boolean get() = window?.isShowing == true

    fun setPopupWindowCallback(callback: PopupWindowCallback?) {
        this.callback = callback
    }

    fun show(anchor: View) {
        // Closes the previous window so repeated show calls never leave two open.
        dismiss()
        val context = anchor.context
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ContextCompat.getColor(context, R.color.bg_float))
        }
        items.forEachIndexed { position, item ->
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                isEnabled = item.isEnabled
                // A position outside the items list is simply never matched.
                isSelected = position in checkedPositions
                addView(ImageView(context).apply { setImageResource(item.iconRes) })
                // The text view is disabled too, so colours that depend on its enabled state
                // follow.
                addView(TextView(context).apply { text = item.title; isEnabled = item.isEnabled })
                // The row is disabled as well, but this check makes sure item.onClick only runs
                // for enabled items.
                setOnClickListener { if (item.isEnabled) item.onClick(it, position) }
            }
            list.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val content = FrameLayout(context).apply { addView(list) }
        // The last argument makes the window focusable, so it receives key events such as back.
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        window = popup
        // Called on every show with the new window, before it is displayed.
        callback?.applyWatermark(popup)
        val align = if (positionAlign == PositionAlign.END) Gravity.END else Gravity.START
        // Horizontal alignment comes only from positionAlign, and only gravity's vertical bits are
        // kept: END with BOTTOM gives Gravity.END | Gravity.BOTTOM.
        popup.showAsDropDown(anchor, 0, 0, align or (gravity and Gravity.VERTICAL_GRAVITY_MASK))
    }

    fun dismiss() {
        window?.dismiss()
        // Cleared so isShowing reports false and a later dismiss does nothing.
        window = null
    }

    /** Decorates the menu's window before it shows. */
    interface PopupWindowCallback {
        fun applyWatermark(popWindow: PopupWindow)
    }

    class Builder {
        /**
         * Defaults: below the anchor, start-aligned, no items, nothing checked.
         */
        private var gravity = Gravity.BOTTOM
        private var positionAlign = PositionAlign.START
        private var items: List<PopupMenuItem> = emptyList()
        private var checkedPositions = IntArray(0)

        fun setGravity(gravity: Int) = apply { this.gravity = gravity }

        fun setPositionAlign(positionAlign: PositionAlign) = apply { this.positionAlign = positionAlign }

        fun setItems(items: List<PopupMenuItem>) = apply { this.items = items }

        fun setCheckedPositions(positions: IntArray) = apply { this.checkedPositions = positions }

        /**
         * Hands over the list and array as they are, without copying them.
         */
        fun build() = PopupMenu(gravity, positionAlign, items, checkedPositions)
    }
}
