package com.bytedance.ee.bear.lark.header

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.ee.bear.lark.HomePageFragment
import com.ss.android.lark.jxlh.R

/**
 * The home's sub menu (when shown), of the given height: a title per list tab, which shows that
 * tab, and the create button, which goes to the home's create menu.
 */
class HeaderSubMenu(private val visible: Boolean, private val heightRes: Int) : HeaderItem {
    override fun createView(home: HomePageFragment, parent: ViewGroup): View? {
        if (!visible) return null
        val menu = LinearLayout(parent.context)
        menu.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.resources.getDimensionPixelSize(heightRes))
        home.tabs.forEachIndexed { index, tab ->
            menu.addView(TextView(parent.context).apply {
                setText(tab.titleResId)
                setOnClickListener { home.showTab(index) }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        menu.addView(TextView(parent.context).apply {
            id = R.id.home_sub_menu_create
            setText(R.string.Doc_List_Create)
            setOnClickListener { home.onMenuCreateClick(it) }
        })
        return menu
    }
}
