package com.bytedance.ee.bear.bitable.core.infoarch.arch.drawer

import com.bytedance.ee.bear.bitable.infoarch.titlebar.TitleBarCallback

/** Opens and closes the bitable page's drawer (its block catalog); the callbacks hear each change. */
interface DrawerController {
    fun setTitleBarCallback(callback: TitleBarCallback)

    fun updateDrawerState(openDrawer: Boolean)

    fun toggleDrawer()

    fun closeDrawer()
}
