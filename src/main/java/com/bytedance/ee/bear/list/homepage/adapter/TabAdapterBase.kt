package com.bytedance.ee.bear.list.homepage.adapter

import android.content.Context
import com.bytedance.ee.bear.list.homepage.tab.TabInfo2
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.a_2

/**
 * The space home's tab strip: one title per tab, shown on the tab strip once the adapter is
 * built; a tapped title selects its tab on the strip and tells the listener.
 */
abstract class TabAdapterBase(
    context: Context?,
    private val indicator: MagicIndicator?,
    private val tabs: List<TabInfo2>,
    private val changeListener: TabChangeListener
) : a_2() {
    /** Told of the tab the user picked. */
    fun interface TabChangeListener {
        fun onTabChanged(index: Int)
    }

    init {
        // after construction, so that subclasses are ready to make their views
        indicator?.post { indicator.setAdapter(this) }
    }

    override fun getCount(): Int = tabs.size

    protected open fun getSelectedTextColor(context: Context?): Int = 0

    protected open fun getNormalTextColor(context: Context?): Int = 0

    fun onTabClick(index: Int) {
        indicator?.onPageSelected(index)
        changeListener.onTabChanged(index)
    }
}
