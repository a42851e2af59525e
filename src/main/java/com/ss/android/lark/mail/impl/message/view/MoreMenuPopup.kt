/*
 * Shows a page's action items as a vertical white drop-down list under an anchor view, one text
 * row per item with its icon tinted and sized at 18dp. The popup and its rows are rebuilt on each
 * show from the current items. A tap on a row closes the popup and then runs that item's listener.
 */
package com.ss.android.lark.mail.impl.message.view

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.ss.android.lark.mail.impl.message.menu.ActionMenuItem
import com.ss.android.lark.utils.UIHelper

/**
 * The "more" menu of a message page: one row an item, a tap runs it and closes the menu.
 */
class MoreMenuPopup(private val activity: Activity) {
    /**
     * Read when show is called; changing the list later does not change a popup already shown.
     */
    var items: List<ActionMenuItem> = emptyList()
    private var popup: PopupWindow? = null

    /**
     * False before the first show.
     */
    val isShowing: Boolean
        get() = popup?.isShowing == true

    fun show(anchor: View?, xOffset: Int) {
        // Without an anchor, nothing is shown and any earlier popup stays as it was.
        anchor ?: return
        val padding = UIHelper.dp2px(12f)
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        // The true argument makes the popup focusable, so it takes input while it is open.
        val window = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        items.forEach { item ->
            content.addView(TextView(activity).apply {
                text = item.title
                setPadding(padding, padding, padding, padding)
                val icon = UIHelper.getDrawable(item.iconRes)
                icon.setTint(UIHelper.getColor(item.iconColorRes))
                icon.setBounds(0, 0, UIHelper.dp2px(18f), UIHelper.dp2px(18f))
                setCompoundDrawables(icon, null, null, null)
                compoundDrawablePadding = padding
                setOnClickListener {
                    // The popup closes before the action runs, so an action that opens another
                    // screen does not leave the menu over it.
                    window.dismiss()
                    item.listener.onAction()
                }
            })
        }
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.showAsDropDown(anchor, xOffset, 0)
        // Kept so that isShowing and dismiss work on the popup shown last.
        popup = window
    }

    fun dismiss() {
        popup?.dismiss()
    }
}
