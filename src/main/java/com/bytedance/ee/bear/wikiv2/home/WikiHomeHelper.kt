package com.bytedance.ee.bear.wikiv2.home

import com.bytedance.ee.bear.appsetting.AppSettings
import com.ss.android.lark.jxlh.R

/** The wiki home's settings. */
object WikiHomeHelper {
    /** The string resource of the wiki home's title. */
    @JvmStatic
    fun getHomeTitle(): Int = R.string.Doc_Facade_Wiki

    /** The wiki home page is on (the app settings' gate). */
    @JvmStatic
    fun isHomeEnabled(): Boolean = AppSettings.getInstance().getFeatureGating("ccm.wiki.mobile.home_enable")

    /** The wiki (version 2) is on (the app settings' gate). */
    @JvmStatic
    fun isWikiV2Enabled(): Boolean = AppSettings.getInstance().getFeatureGating("ccm.wiki.mobile.wiki_v2_enable")
}
