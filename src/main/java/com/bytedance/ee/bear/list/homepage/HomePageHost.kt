package com.bytedance.ee.bear.list.homepage

import com.bytedance.ee.bear.list.homepage.title.TitleBar

/** A page that hosts list pages under its title bar. */
interface HomePageHost {
    fun getTitleBar(): TitleBar?
}
