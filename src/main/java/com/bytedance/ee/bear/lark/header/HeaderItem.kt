package com.bytedance.ee.bear.lark.header

import android.view.View
import android.view.ViewGroup
import com.bytedance.ee.bear.lark.HomePageFragment

/** A header of a home page: its view, or null when it shows nothing. */
interface HeaderItem {
    fun createView(home: HomePageFragment, parent: ViewGroup): View?
}
