package com.ss.android.lark.feed.app.tab

import com.ss.android.lark.jxlh.R
import com.ss.android.lark.maintab.export.TabAppType
import com.ss.android.lark.maintab.export.TabIconConfig
import com.ss.android.lark.maintab.export.TabItem
import com.ss.android.lark.maintab.export.TabPageConfig

/** The conversation (feed) tab of the main window: "Messenger", with the local messenger icon. */
class FeedTabPageConfig : TabItem {
    override fun tabKey(): String = "conversation"

    override fun tabAppType(): TabAppType = TabAppType.APP_TYPE_NATIVE

    override fun pageConfig(): TabPageConfig = object : TabPageConfig {
        override fun titleResId(): Int = R.string.Lark_Legacy_Messenger
    }

    override fun iconConfig(): TabIconConfig = object : TabIconConfig {
        override fun nameResId(): Int = R.string.Lark_Legacy_Messenger

        override fun iconRes(): Int = R.drawable.maintab_icon_messenger

        override fun iconColorRes(): Int = R.color.colorful_blue

        override fun useRemoteIcon(): Boolean = false
    }
}
