package com.bytedance.ee.bear.bitable.core.infoarch.arch.drawer

import com.bytedance.ee.bear.bitable.core.infoarch.InfoArchManager
import com.bytedance.ee.bear.bitable.infoarch.titlebar.TitleBarCallback

/**
 * Shows the drawer in its state: over the content below the header, or pinned beside it with its
 * own header; the page's background then leaves the content container.
 */
class DrawerControllerImpl(private val manager: InfoArchManager) : DrawerController {
    private val callbacks = ArrayList<TitleBarCallback>()

    override fun setTitleBarCallback(callback: TitleBarCallback) {
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    override fun updateDrawerState(openDrawer: Boolean) {
        val state = manager.drawerState
        state.isDrawerOpen = openDrawer
        val layout = manager.viewHolder
        val header = layout.headerContainer.measuredHeight
        layout.drawer.applyState(state, 0, header, layout.viewContainer.measuredHeight, layout.contentContainer.measuredWidth)
        val inContent = !openDrawer
        manager.titleBarSync.toggleBgPosition(inContent, state.isDrawerPinned)
        callbacks.forEach { it.onBgPositionChanged(inContent, state.isDrawerPinned) }
    }

    override fun toggleDrawer() = updateDrawerState(!manager.drawerState.isDrawerOpen)

    override fun closeDrawer() = updateDrawerState(false)
}
