/*
 * Binds a row of the navigation panel to its app. bindTab keeps the icon config, sets the name as
 * label and content description, and draws the logo through bindLogo. Name and logo changes later
 * come through the TabBarView callbacks, which reuse that kept config, so bindTab should run
 * first.
 */
package com.ss.android.lark.maintab.export.view

import android.content.Context
import android.util.AttributeSet
import com.ss.android.lark.maintab.export.TabAppInfo
import com.ss.android.lark.maintab.export.TabIconConfig
import com.ss.android.lark.maintab.launcher.util.bindLogo
import com.ss.android.lark.widget.tab.NavigationTabItemView

/** An app of the navigation panel, bound to its logo and name. */
open class NavTabBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NavigationTabItemView(context, attrs), TabBarView {
    private var iconConfig: TabIconConfig? = null

    open fun bindTab(logo: TabAppInfo.Logo, name: String, iconConfig: TabIconConfig?) {
        this.iconConfig = iconConfig
        setName(name)
        contentDescription = name
        logo.bindLogo(context, iconView, iconConfig)
    }

    override fun onNameChanged(oldName: String, newName: String) {
        setName(newName)
        contentDescription = newName
    }

    /**
     * Redraws every time, with the config kept by the last bindTab.
     */
    override fun onLogoChanged(oldLogo: TabAppInfo.Logo, newLogo: TabAppInfo.Logo) {
        newLogo.bindLogo(context, iconView, iconConfig)
    }
}
