package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

/** A row of the wiki tree: the node's icon, then its title. */
open class WikItemLeafView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val itemIcon = ImageView(context)

    init {
        orientation = HORIZONTAL
        addView(itemIcon)
    }

    fun getItemIcon(): ImageView = itemIcon

    fun setIconVisible(visible: Boolean) {
        itemIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
