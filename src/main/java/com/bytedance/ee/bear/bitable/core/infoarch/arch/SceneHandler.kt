package com.bytedance.ee.bear.bitable.core.infoarch.arch

import android.view.View
import com.bytedance.ee.bear.bitable.core.infoarch.InfoArchManager

/**
 * Applies the page's scene to its views: the toolbar hides for forms, the header while a linked
 * docx or a new form is open over the table (the scene is then active) or a dashboard is full
 * screen; swipes collapse the header only in views that scroll nested.
 */
class SceneHandler(private val manager: InfoArchManager) {
    private val state = ViewState()
    private var linkedDocx = false
    private var newForm = false

    fun viewState(): ViewState = state

    fun onSceneChanged(scene: SceneModel) {
        state.sceneModel = scene
        apply()
    }

    fun onLinkedDocxToggled(toggled: Boolean) {
        linkedDocx = toggled
        apply()
    }

    fun onNewFormToggled(toggled: Boolean) {
        newForm = toggled
        apply()
    }

    private fun apply() {
        val scene = state.sceneModel
        state.isActive = linkedDocx || newForm
        val layout = manager.viewHolder
        val covered = state.isActive == true || scene?.dashboardFullScreen == true
        layout.appBarLayout.visibility = if (covered) View.GONE else View.VISIBLE
        layout.toolbarContainer.visibility = if (covered || scene?.hideToolbar() == true) View.GONE else View.VISIBLE
        layout.contentContainer.enableScroll = scene?.isViewEnableNestedScroll() == true
        SceneBackgroundHelper.applyToToolbar(scene, layout.toolbarContainer)
        manager.headerController.refresh()
    }

    class ViewState {
        var isActive: Boolean? = null
        var sceneModel: SceneModel? = null
    }
}
