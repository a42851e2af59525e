package com.bytedance.ee.bear.browser.plugin

import android.graphics.drawable.Drawable
import android.view.View

/** One menu of the title bar: its id, icon and title, and what a click does. */
class MenuItem(val id: String, val icon: Drawable?, val title: String?) {
    var enabled: Boolean = true
    var clickListener: ClickListener? = null

    interface ClickListener {
        fun onMenuItemClick(item: MenuItem, view: View)
    }
}
