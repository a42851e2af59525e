/*
 * Lays out a navigation-panel app as one row: icon, name, then the badge's count and icon views at
 * the end. Padding is 12 dp at the sides and 6 dp above and below. Badge calls go to a
 * TabBadgeViews, as in the bottom-bar tab, but selection changes no colours here.
 */
package com.ss.android.lark.widget.tab

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.maintab.export.TabBadgeTarget
import com.ss.android.lark.maintab.export.TabBadgeTone

/** An app of the navigation panel: its icon, its name, and its badge at the end of the row. */
open class NavigationTabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), TabBadgeTarget {
    private val density = context.resources.displayMetrics.density
    val iconView = ImageView(context)
    val nameView = TextView(context).apply {
        textSize = 14f
        setTextColor(Color.parseColor("#1F2329"))
    }
    private val badge = TabBadgeViews(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = (12 * density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
        val size = (24 * density).toInt()
        addView(iconView, LayoutParams(size, size))
        // Zero width with weight 1 lets the name take all spare width, which pushes the badge
        // views to the row's end.
        addView(nameView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = pad })
        addView(badge.countView, LayoutParams(LayoutParams.WRAP_CONTENT, (16 * density).toInt()))
        addView(badge.iconView, LayoutParams((12 * density).toInt(), (12 * density).toInt()))
    }

    fun setName(name: CharSequence?) {
        nameView.text = name
    }

    fun getName(): CharSequence = nameView.text

    override fun showCountBadge(count: Int, maxCount: Int, tone: TabBadgeTone) = badge.showCount(count, maxCount, tone)

    override fun showDotBadge(tone: TabBadgeTone) = badge.showDot(tone)

    override fun showIconBadge(iconRes: Int) = badge.showIcon(iconRes)

    override fun hideBadge() = badge.hide()

    /**
     * Reports the badge state as TabBadgeViews.describe gives it: a count's text, "dot", "icon" or
     * empty.
     */
    fun badgeText(): String = badge.describe()
}
