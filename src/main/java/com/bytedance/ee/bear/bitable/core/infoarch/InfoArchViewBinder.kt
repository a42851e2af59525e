/*
 * Binds information-architecture models into the views of a sheet-embedded layout after
 * SceneInitializer.setUpInSheet has prepared parentView. At construction it finds the top, header,
 * view, toolbar and pin containers by id, hides the header and top containers, and gives the pin
 * container its sheet background. After that, a scene change only restyles the top and toolbar
 * backgrounds, and toolbar and view-container models go straight to their views. This class does
 * not override the other InfoArchBase callbacks.
 */
package com.bytedance.ee.bear.bitable.core.infoarch

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.bytedance.ee.bear.bitable.core.infoarch.arch.SceneBackgroundHelper
import com.bytedance.ee.bear.bitable.core.infoarch.arch.SceneInitializer
import com.bytedance.ee.bear.bitable.core.infoarch.arch.SceneModel
import com.bytedance.ee.bear.bitable.core.nested.PinWrapperLinearLayout
import com.bytedance.ee.bear.bitable.infoarch.toolbar.BitableToolbarContainer
import com.bytedance.ee.bear.bitable.infoarch.toolbar.ToolbarContainerModel
import com.bytedance.ee.bear.bitable.infoarch.top.BitableTopContainer
import com.bytedance.ee.bear.bitable.infoarch.view.BitableViewContainer
import com.bytedance.ee.bear.bitable.infoarch.view.ViewContainerModel
import com.bytedance.ee.bear.bitable.uikit.ActionHandler
import com.ss.android.lark.jxlh.R

class InfoArchViewBinder(context: Context, parentView: ViewGroup) : InfoArchBase()  {

    // Must run before the views are looked up in parentView
    init {
        SceneInitializer.setUpInSheet(context, parentView)
    }

    private val infoArchViews = InfoArchViews(parentView)
    /**
     * Runs after infoArchViews is built, so every container here has already been found.
     */
    init {
        infoArchViews.headerContainer.visibility = View.GONE
        infoArchViews.topContainer.visibility = View.GONE
        infoArchViews.pinContainer.background = AppCompatResources.getDrawable(context, R.drawable.bitable_pin_bg_in_sheet)  // 透传在 Sheet 中 pin 面板的背景和在文档中不同
    }

    override fun onSceneChanged(scene: SceneModel) {
        // The top container is GONE, but it still gets the scene background.
        SceneBackgroundHelper.applyToTop(scene, infoArchViews.topContainer)
        SceneBackgroundHelper.applyToToolbar(scene, infoArchViews.toolbarContainer)
    }

    override fun onToolbarChanged(model: ToolbarContainerModel?, handler: ActionHandler) {
        infoArchViews.toolbarContainer.bind(model, handler)
    }

    override fun onViewContainerChanged(model: ViewContainerModel?, actionHandler: ActionHandler) {
        infoArchViews.viewContainer.bind(model, actionHandler)
    }

    /**
     * Each property has a non-null type, so a missing id makes construction throw instead of
     * storing null.
     */
    inner class InfoArchViews(private val rootView: ViewGroup) {
        val topContainer: BitableTopContainer = rootView.findViewById(R.id.bitable_top_container)
        val headerContainer: View = rootView.findViewById(R.id.bitable_header_container)
        val viewContainer: BitableViewContainer = rootView.findViewById(R.id.bitable_view_container)
        val toolbarContainer: BitableToolbarContainer = rootView.findViewById(R.id.bitable_toolbar_container)
        val pinContainer: PinWrapperLinearLayout = rootView.findViewById(R.id.bitable_pin_container)
    }

}
