package com.bytedance.ee.bear.document.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.ee.bear.browser.plugin.MenuItem
import com.bytedance.ee.bear.browser.plugin.TitleBar
import com.bytedance.ee.bear.browser.plugin.TitleBarState
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The document host's title bar: its left menus, then room, then its right menus. A menu shows its
 * icon (or its title when it has none) and is found again by its id.
 */
class DocumentTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), TitleBar {
    private val left = LinearLayout(context)
    private val right = LinearLayout(context)
    private val listeners = CopyOnWriteArrayList<TitleBar.OnTitleBarStateChangedListener>()
    private val ids = mutableMapOf(TitleBar.MenuType.Left to emptyList<String>(), TitleBar.MenuType.Right to emptyList<String>())

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(left, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        addView(View(context), LayoutParams(0, 1, 1f))
        addView(right, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    override fun setMenuItems(items: List<MenuItem>?, type: TitleBar.MenuType) {
        val area = if (type == TitleBar.MenuType.Left) left else right
        area.removeAllViews()
        for (item in items.orEmpty()) {
            val view: View = if (item.icon != null) ImageView(context).apply { setImageDrawable(item.icon) }
            else TextView(context).apply { text = item.title; gravity = Gravity.CENTER }
            view.tag = item.id
            view.contentDescription = item.title
            view.isEnabled = item.enabled
            view.setOnClickListener { item.clickListener?.onMenuItemClick(item, it) }
            area.addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
        ids[type] = items.orEmpty().map { it.id }
        val state = TitleBarState(ids[TitleBar.MenuType.Left]!!, ids[TitleBar.MenuType.Right]!!)
        listeners.forEach { it.onTitleBarStateChanged(state) }
    }

    override fun findMenuView(id: String): View? = findViewWithTag(id)

    override fun addOnTitleBarStateChangedListener(listener: TitleBar.OnTitleBarStateChangedListener) {
        listeners.addIfAbsent(listener)
    }

    override fun removeOnTitleBarStateChangedListener(listener: TitleBar.OnTitleBarStateChangedListener) {
        listeners.remove(listener)
    }
}
