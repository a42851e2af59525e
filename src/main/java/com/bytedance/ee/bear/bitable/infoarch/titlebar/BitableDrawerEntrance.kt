/*
 * Keeps the title bar's drawer menu selected while the drawer is open. bind stores the menu and
 * manager, registers itself with the drawer controller so each drawer change calls back, and syncs
 * the selection once at that point.
 */
package com.bytedance.ee.bear.bitable.infoarch.titlebar

import android.view.View
import com.bytedance.ee.bear.bitable.core.infoarch.InfoArchManager
import com.bytedance.ee.bear.browser.plugin.TitleBar

/** The title bar's drawer menu: selected while the drawer is open. */
class BitableDrawerEntrance : TitleBarCallback {
    private var menu: View? = null
    private var manager: InfoArchManager? = null

    fun bind(titleBar: TitleBar?, menu: View?, manager: InfoArchManager) {
        this.menu = menu
        this.manager = manager
        manager.drawerController.setTitleBarCallback(this)
        // The immediate sync covers a drawer that is already open when bind runs.
        onBgPositionChanged(!manager.drawerState.isDrawerOpen, false)
    }

    override fun onBgPositionChanged(inContentContainer: Boolean, alternateFlag: Boolean) {
        // Reads the drawer state, not the arguments; before bind the menu is null, so nothing
        // changes.
        menu?.isSelected = manager?.drawerState?.isDrawerOpen == true
    }
}
