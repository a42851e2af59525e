/*
 * Describes the native space tab of the main window under the fixed key "space". The tab title and
 * the icon name share one string resource, so renaming the tab changes both. The page and icon
 * configs are anonymous objects built anew on each call.
 */
package com.ss.android.lark.integrator.ccm.config.tab

import androidx.fragment.app.Fragment
import com.bytedance.ee.bear.list.homepage.SpaceHomeFragment
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.maintab.export.TabAppType
import com.ss.android.lark.maintab.export.TabIconConfig
import com.ss.android.lark.maintab.export.TabItem
import com.ss.android.lark.maintab.export.TabPageConfig

/** The documents' space tab of the main window: "Docs", with the local drive icon; its page is the space home. */
class DocTagPageConfig : TabItem {
    override fun tabKey(): String = "space"

    override fun tabAppType(): TabAppType = TabAppType.APP_TYPE_NATIVE

    override fun pageConfig(): TabPageConfig = object : TabPageConfig {
        override fun titleResId(): Int = R.string.Doc_List_SpaceTab_Title

        // Each call makes a new space home fragment; nothing is cached.
        override fun createPage(): Fragment = SpaceHomeFragment()
    }

    override fun iconConfig(): TabIconConfig = object : TabIconConfig {
        override fun nameResId(): Int = R.string.Doc_List_SpaceTab_Title

        override fun iconRes(): Int = R.drawable.ud_icon_tab_drive_colorful

        override fun iconColorRes(): Int = R.color.colorful_blue

        override fun useRemoteIcon(): Boolean = false
    }
}
