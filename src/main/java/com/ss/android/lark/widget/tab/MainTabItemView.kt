/*
 * Lays out a bottom-bar tab as a vertical column: a 40x30 dp box holding the centred 24 dp icon,
 * with the badge's count and icon views at its top-end corner, then the name. Badge calls go
 * straight to a TabBadgeViews, which keeps at most one badge view visible; selection only
 * recolours the name.
 */
package com.ss.android.lark.widget.tab

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.maintab.export.TabBadgeTarget
import com.ss.android.lark.maintab.export.TabBadgeTone

/** A tab of the bottom bar: its icon with the badge on its corner, and its name below. */
open class MainTabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), TabBadgeTarget {
    /**
     * Sizes below are dp times density; at density 3 the icon is 72 px square.
     */
    private val density = context.resources.displayMetrics.density
    val iconView = ImageView(context)
    val nameView = TextView(context).apply {
        textSize = 10f
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#646A73"))
    }
    private val badge = TabBadgeViews(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val iconBox = FrameLayout(context)
        val size = (24 * density).toInt()
        iconBox.addView(iconView, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        iconBox.addView(badge.countView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, (16 * density).toInt(), Gravity.END or Gravity.TOP))
        iconBox.addView(badge.iconView, FrameLayout.LayoutParams(
            (12 * density).toInt(), (12 * density).toInt(), Gravity.END or Gravity.TOP))
        addView(iconBox, LayoutParams((40 * density).toInt(), (30 * density).toInt()))
        addView(nameView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setName(name: CharSequence?) {
        nameView.text = name
    }

    /**
     * Returns the TextView's text, which is empty rather than null before any name is set.
     */
    fun getName(): CharSequence = nameView.text

    /**
     * Selection turns the name blue, and deselection brings back the grey it starts with.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        nameView.setTextColor(Color.parseColor(if (selected) "#3370FF" else "#646A73"))
    }

    /**
     * A count at or below zero hides the badge, as TabBadgeViews decides.
     */
    override fun showCountBadge(count: Int, maxCount: Int, tone: TabBadgeTone) = badge.showCount(count, maxCount, tone)

    override fun showDotBadge(tone: TabBadgeTone) = badge.showDot(tone)

    override fun showIconBadge(iconRes: Int) = badge.showIcon(iconRes)

    override fun hideBadge() = badge.hide()

    /** What the badge shows now: a count's text, "dot", "icon", or "" when hidden. */
    fun badgeText(): String = badge.describe()
}
