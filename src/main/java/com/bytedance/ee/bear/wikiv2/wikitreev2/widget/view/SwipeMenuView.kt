/*
 * Starts hidden with a single "+" item; setOpened switches visibility and tells the user listener
 * only when the state really changes. Each child's tap reports its index to the item listener,
 * which is read at tap time, so listeners set later still take effect.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.jxlh.R

/** A tree row's menu (its "add" item), shown when opened; tells the row of taps and of opening. */
class SwipeMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface SwipeMenuItemClickListener {
        fun onMenuItemClick(position: Int, menu: View)
    }

    interface SwipeMenuUserListener {
        fun onMenuStateChanged(menu: View, isOpened: Boolean)
    }

    private var itemClickListener: SwipeMenuItemClickListener? = null
    private var userListener: SwipeMenuUserListener? = null
    var isOpened = false
        private set

    init {
        visibility = View.GONE
        addView(TextView(context).apply {
            id = R.id.swipe_menu_add
            text = "+"
            textSize = 18f
        })
        // Runs once in init, capturing each child's index i; a null item listener just drops the
        // tap.
        for (i in 0 until childCount) {
            getChildAt(i).setOnClickListener { itemClickListener?.onMenuItemClick(i, it) }
        }
    }

    fun setMenuItemClickListener(listener: SwipeMenuItemClickListener?) {
        itemClickListener = listener
    }

    fun setUserListener(listener: SwipeMenuUserListener?) {
        userListener = listener
    }

    fun setOpened(opened: Boolean) {
        // Same state returns early, so listeners hear only real changes; WikItemLeafView.reset
        // closes the menu before removing its user listener.
        if (opened == isOpened) return
        isOpened = opened
        visibility = if (opened) View.VISIBLE else View.GONE
        userListener?.onMenuStateChanged(this, opened)
    }
}
