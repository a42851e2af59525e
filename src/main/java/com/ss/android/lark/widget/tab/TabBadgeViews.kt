/*
 * Holds the two views that draw a tab badge and switches between them: a count view, used for
 * numbers and for an empty dot, and an icon view. Each show call hides the other view, so at most
 * one is visible; the host view places both.
 */
package com.ss.android.lark.widget.tab

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.norriren.component.universe_design.icon.UDIconUtils
import com.ss.android.lark.maintab.export.TabBadgeTone

/** The badge of a tab item: a count, a dot, or an icon, red or grey. */
internal class TabBadgeViews(context: Context) {
    val countView = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 10f
        setTextColor(Color.WHITE)
        val pad = (4 * context.resources.displayMetrics.density).toInt()
        setPadding(pad, 0, pad, 0)
        visibility = View.GONE
    }
    val iconView = ImageView(context).apply { visibility = View.GONE }

    /**
     * A new pill drawable on each call; STRONG gives red, any other tone grey.
     */
    private fun background(tone: TabBadgeTone) = GradientDrawable().apply {
        cornerRadius = 100f
        setColor(if (tone == TabBadgeTone.STRONG) Color.parseColor("#F54A45") else Color.parseColor("#BBBFC4"))
    }

    fun showCount(count: Int, maxCount: Int, tone: TabBadgeTone) {
        if (count <= 0) {
            hide()
            return
        }
        iconView.visibility = View.GONE
        // maxCount caps the number: count 120 with max 99 shows "99+", count 99 shows "99", and a
        // max of 0 or less never caps.
        countView.text = if (maxCount in 1 until count) "$maxCount+" else count.toString()
        countView.background = background(tone)
        countView.visibility = View.VISIBLE
    }

    fun showDot(tone: TabBadgeTone) {
        iconView.visibility = View.GONE
        // A dot is the count view with empty text, so its padding and background alone form it.
        countView.text = ""
        countView.background = background(tone)
        countView.visibility = View.VISIBLE
    }

    fun showIcon(iconRes: Int) {
        countView.visibility = View.GONE
        iconView.setImageDrawable(UDIconUtils.getIconDrawable(iconView.context, iconRes))
        iconView.visibility = View.VISIBLE
    }

    fun hide() {
        countView.visibility = View.GONE
        iconView.visibility = View.GONE
    }

    /** What the badge shows now: the count's text, "dot", "icon", or "" when hidden. */
    fun describe(): String = when {
        // Empty count text means a dot is showing.
        countView.visibility == View.VISIBLE -> countView.text.toString().ifEmpty { "dot" }
        iconView.visibility == View.VISIBLE -> "icon"
        else -> ""
    }
}
