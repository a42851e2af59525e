package com.bytedance.ee.bear.list.homepage.tab

/** The list tabs a home offers, in order. */
interface TabProvider {
    fun getTabs(): List<TabInfo>
}
