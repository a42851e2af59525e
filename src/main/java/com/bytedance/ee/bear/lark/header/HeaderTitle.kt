package com.bytedance.ee.bear.lark.header

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.ee.bear.lark.HomePageFragment

/** The home's title line: the name of the list tab it shows. */
class HeaderTitle : HeaderItem {
    override fun createView(home: HomePageFragment, parent: ViewGroup): View =
        TextView(parent.context).apply {
            textSize = 20f
            text = home.getSubtitle()
        }
}
