/*
 * Wraps another DrawerController, and every open, close or toggle goes through its
 * updateDrawerState. That method logs the request, sets the pinned flag from the current
 * orientation and only then hands over. setTitleBarCallback passes straight to the wrapped
 * controller.
 */
package com.bytedance.ee.bear.bitable.core.infoarch.arch.drawer

import com.bytedance.ee.bear.bitable.core.infoarch.InfoArchManager
import com.bytedance.ee.log.Logger

/** Logs the drawer's changes and pins the drawer beside the content in landscape. */
class DrawerControllerDecorator(
    private val manager: InfoArchManager,
    private val controller: DrawerController
) : DrawerController by controller {
    override fun updateDrawerState(openDrawer: Boolean) {
        Logger.info(TAG, "drawer open:$openDrawer landscape:${manager.drawerState.isLandscape}")
        // Set before the wrapped call, because DrawerControllerImpl reads the pinned flag to place
        // the background.
        manager.drawerState.isDrawerPinned = manager.drawerState.isLandscape
        controller.updateDrawerState(openDrawer)
    }

    override fun toggleDrawer() = updateDrawerState(!manager.drawerState.isDrawerOpen)

    override fun closeDrawer() = updateDrawerState(false)

    companion object {
        private const val TAG = "DrawerController"
    }
}
