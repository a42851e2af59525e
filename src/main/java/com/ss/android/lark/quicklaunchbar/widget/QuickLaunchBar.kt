package com.ss.android.lark.quicklaunchbar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.ss.android.lark.quicklaunchbar.model.QuickLaunchBarItem

/**
 * A bar of icon items at the bottom of a page; clicks on enabled and disabled items go to the
 * listener with the item's position. It hides while the bound view scrolls down, when enabled.
 */
open class QuickLaunchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    interface ItemClickListener {
        fun onItemClick(itemModel: QuickLaunchBarItem, position: Int)

        fun onDisabledItemClick(itemModel: QuickLaunchBarItem, position: Int)
    }

    private var itemClickListener: ItemClickListener? = null
    private var scrollHideEnabled = false
    protected val itemsContainer: LinearLayout = LinearLayout(context)

    init {
        orientation = HORIZONTAL
        addView(itemsContainer, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setItemClickListener(listener: ItemClickListener?) {
        itemClickListener = listener
    }

    fun setScrollHideEnabled(enabled: Boolean) {
        scrollHideEnabled = enabled
    }

    /** Shows the items, in order. */
    fun setItems(items: List<QuickLaunchBarItem>) {
        itemsContainer.removeAllViews()
        items.forEachIndexed { position, item ->
            val icon = if (item.enabled) item.icon else item.disabledIcon ?: item.icon
            val view = ImageView(context)
            icon?.takeIf { it.iconRes != 0 }?.let {
                val drawable = ContextCompat.getDrawable(context, it.iconRes)?.mutate()
                if (drawable != null && it.tintColor != 0) DrawableCompat.setTint(DrawableCompat.wrap(drawable), it.tintColor)
                view.setImageDrawable(drawable)
            }
            view.setOnClickListener {
                if (item.enabled) itemClickListener?.onItemClick(item, position) else itemClickListener?.onDisabledItemClick(item, position)
            }
            itemsContainer.addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun getItemCount(): Int = itemsContainer.childCount

    /** Hides the bar while the bound view scrolls down and shows it on scrolling up. */
    fun onScrollChanged(top: Int, oldTop: Int) {
        if (!scrollHideEnabled) return
        visibility = if (top > oldTop) View.GONE else View.VISIBLE
    }

    /** Follows the view's scrolling. */
    fun bindScrollView(view: View) {
        view.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY -> onScrollChanged(scrollY, oldScrollY) }
    }
}
