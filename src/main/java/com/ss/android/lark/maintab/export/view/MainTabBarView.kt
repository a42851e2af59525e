/*
 * Binds a bottom-bar tab to its app. bindTab keeps the icon config and open mode, sets the name as
 * both label and content description, and draws the logo through bindLogo. Later name and logo
 * changes arrive through the TabBarView callbacks, which reuse the kept icon config, so bindTab
 * should run first or they pass a null config.
 */
package com.ss.android.lark.maintab.export.view

import android.content.Context
import android.util.AttributeSet
import com.ss.android.lark.maintab.export.TabAppInfo
import com.ss.android.lark.maintab.export.TabIconConfig
import com.ss.android.lark.maintab.launcher.util.bindLogo
import com.ss.android.lark.widget.tab.MainTabItemView

/** A tab of the bottom bar, bound to its app: the app's logo and name. */
open class MainTabBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MainTabItemView(context, attrs), TabBarView {
    private var iconConfig: TabIconConfig? = null
    /**
     * Only bindTab changes this; callers read it to tell a switch tab from a push tab.
     */
    var openMode: TabAppInfo.NavigationOpenMode = TabAppInfo.NavigationOpenMode.SWITCH_MODE
        private set

    open fun bindTab(
        logo: TabAppInfo.Logo,
        openMode: TabAppInfo.NavigationOpenMode,
        name: String,
        iconConfig: TabIconConfig?
    ) {
        this.iconConfig = iconConfig
        this.openMode = openMode
        setName(name)
        contentDescription = name
        logo.bindLogo(context, iconView, iconConfig)
    }

    override fun onNameChanged(oldName: String, newName: String) {
        setName(newName)
        contentDescription = newName
    }

    /**
     * The old logo is not compared; the new one is always redrawn.
     */
    override fun onLogoChanged(oldLogo: TabAppInfo.Logo, newLogo: TabAppInfo.Logo) {
        newLogo.bindLogo(context, iconView, iconConfig)
    }
}
