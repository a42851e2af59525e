/*
 * Describes the main window's conversation tab: its key, that it is native, its page and its icon.
 * The page and icon configs are built anew on each call.
 */
package com.ss.android.lark.feed.app.tab

import androidx.fragment.app.Fragment
import com.ss.android.lark.feed.app.refactor.FeedFragment
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.maintab.export.TabAppType
import com.ss.android.lark.maintab.export.TabIconConfig
import com.ss.android.lark.maintab.export.TabItem
import com.ss.android.lark.maintab.export.TabPageConfig

/** The conversation (feed) tab of the main window: "Messenger", with the local messenger icon; its page is the feed. */
class FeedTabPageConfig : TabItem {
    override fun tabKey(): String = "conversation"

    override fun tabAppType(): TabAppType = TabAppType.APP_TYPE_NATIVE

    override fun pageConfig(): TabPageConfig = object : TabPageConfig {
        override fun titleResId(): Int = R.string.Lark_Legacy_Messenger

        // Each call returns a new FeedFragment; none is cached here.
        override fun createPage(): Fragment = FeedFragment()
    }

    override fun iconConfig(): TabIconConfig = object : TabIconConfig {
        override fun nameResId(): Int = R.string.Lark_Legacy_Messenger

        override fun iconRes(): Int = R.drawable.maintab_icon_messenger

        override fun iconColorRes(): Int = R.color.colorful_blue

        // The icon comes from the local drawable and color resources above, not from a remote
        // source.
        override fun useRemoteIcon(): Boolean = false
    }
}
