package com.bytedance.ee.bear.wikiv2.home

import com.ss.android.lark.jxlh.R

/** The wiki home's settings. */
object WikiHomeHelper {
    /** The string resource of the wiki home's title. */
    @JvmStatic
    fun getHomeTitle(): Int = R.string.Doc_Facade_Wiki
}
