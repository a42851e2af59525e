/*
 * Describes one native tab of the main window. Its key is the TAB_KEY constant of the base
 * fragment class, not a literal, and the tab title and the icon name share one string resource.
 * The page and icon configs are anonymous objects made anew on each call.
 */
package com.ss.android.lark.integrator.ccm.config.tab

import androidx.fragment.app.Fragment
import com.bytedance.ee.bear.lark.biz.bitable.BitableTabFragment
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.maintab.export.TabAppType
import com.ss.android.lark.maintab.export.TabIconConfig
import com.ss.android.lark.maintab.export.TabItem
import com.ss.android.lark.maintab.export.TabPageConfig

/** The workspace's base tab of the main window: "Base", with the local base icon; its page is the base home. */
class BitableTabPageConfig : TabItem {
    override fun tabKey(): String = BitableTabFragment.TAB_KEY

    override fun tabAppType(): TabAppType = TabAppType.APP_TYPE_NATIVE

    override fun pageConfig(): TabPageConfig = object : TabPageConfig {
        override fun titleResId(): Int = R.string.Bitable_Workspace_Tab_Title

        // Each call returns a new fragment; nothing is cached between calls.
        override fun createPage(): Fragment = BitableTabFragment()
    }

    override fun iconConfig(): TabIconConfig = object : TabIconConfig {
        override fun nameResId(): Int = R.string.Bitable_Workspace_Tab_Title

        override fun iconRes(): Int = R.drawable.ud_icon_file_link_bitable_outlined

        override fun iconColorRes(): Int = R.color.colorful_blue

        override fun useRemoteIcon(): Boolean = false
    }
}
