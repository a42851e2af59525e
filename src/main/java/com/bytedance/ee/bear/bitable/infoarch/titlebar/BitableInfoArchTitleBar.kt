/*
 * Wraps the title bar view, which may be null, and decides its visibility. refresh hides it when
 * the landscape flag is set or the manager's scene model is a full-screen dashboard, and shows it
 * otherwise. The manager is stored by bindService; until then only the landscape flag counts.
 */
package com.bytedance.ee.bear.bitable.infoarch.titlebar

import android.content.Context
import android.view.View
import com.bytedance.ee.bear.bitable.core.infoarch.InfoArchManager
import com.bytedance.ee.bear.bitable.infoarch.view.BitableViewContainer

/**
 * The bitable page's title bar in its scene: hidden in landscape and while a dashboard is full
 * screen.
 */
class BitableInfoArchTitleBar(private val view: BitableTitleBarView?) : TitleBarCallback {
    private var manager: InfoArchManager? = null
    private var landscape = false

    fun getTitleBar(): BitableTitleBarView? = view

    fun bindService(viewContainer: BitableViewContainer, context: Context, manager: InfoArchManager) {
        this.manager = manager
    }

    fun setLandscape(landscape: Boolean) {
        this.landscape = landscape
        refresh()
    }

    /**
     * Visibility is worked out from the current state on every call; for example, portrait with a
     * full-screen dashboard gives GONE.
     */
    fun refresh(sceneChanged: Boolean = false, catalogChanged: Boolean = false) {
        // A missing manager, scene handler, view state or scene counts as not full screen.
        val fullScreen = manager?.sceneHandler?.viewState()?.sceneModel?.dashboardFullScreen == true
        view?.visibility = if (landscape || fullScreen) View.GONE else View.VISIBLE
    }
}
