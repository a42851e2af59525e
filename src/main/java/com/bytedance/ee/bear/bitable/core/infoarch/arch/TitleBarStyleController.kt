/*
 * Restyles the status bar, title bar and window bar when the background position or the scroll
 * alpha changes. refresh picks exactly one target from the scene handler's view state. An active
 * view gets a status bar color of 0, and dashboard full screen gets the ud_N00 status bar color.
 * In every other case, bgColor at the current alpha goes to the title bar and the window bar.
 * scrollAlpha is the only state kept between calls.
 */
package com.bytedance.ee.bear.bitable.core.infoarch.arch

import androidx.core.content.ContextCompat
import com.bytedance.ee.bear.bitable.core.infoarch.InfoArchManager
import com.bytedance.ee.bear.bitable.infoarch.titlebar.TitleBarCallback
import com.bytedance.ee.bear.bitable.withAlpha
import com.bytedance.ee.bear.widget.statusbar.StatusBarHelper
import com.bytedance.ee.util.app.AppContextHolder
import com.bytedance.ies.xbridge.ui.utils.WindowBarHelper
import com.norriren.component.universe_design.util.ThemeUtils
import com.ss.android.lark.jxlh.R

class TitleBarStyleController(context: InfoArchManager) : TitleBarCallback {

    private val sceneContext = context

    /**
     * Read once at construction from the transparent_50 color.
     */
    private var bgColor = ContextCompat.getColor(context.context, R.color.transparent_50)

    private var scrollAlpha: Float = 0f

    /**
     * Both arguments are ignored; refresh works out the style again from the scene handler.
     */
    override fun onBgPositionChanged(inContentContainer: Boolean, alternateFlag: Boolean) {
        refresh()
    }

    private fun updateStatusBarStyle() {
        sceneContext.activity?.let {
            StatusBarHelper.setStatusBarColor(it, 0, !ThemeUtils.isNightMode(AppContextHolder.baseApplication))
        }
    }

    private fun applyStatusBarColor() {
        sceneContext.activity?.let {
            StatusBarHelper.setStatusBarColor(
                it,
                ContextCompat.getColor(sceneContext.context, R.color.ud_N00),
                !ThemeUtils.isNightMode(AppContextHolder.baseApplication)
            )
        }
    }

    private fun updateTitleBarColor() {
        val alpha = getTitleBarAlpha()
        val color = withAlpha(bgColor, alpha)
        sceneView.titleBar.getTitleBar()?.setBgColor(color)
        sceneContext.activity?.let { WindowBarHelper.setWindowBarColor(it, color) }
    }

    /**
     * A single-row drawer forces full transparency. For example, a scrollAlpha of 0.6 gives 0 with
     * a single-row drawer and 0.6 otherwise.
     */
    private fun getTitleBarAlpha(): Float {
        return if (sceneContext.drawerState.isDrawerSingleRow) {
            0f
        } else {
            scrollAlpha
        }
    }

    /**
     * The stored alpha only has a visible effect when refresh reaches the title bar branch.
     */
    fun setScrollAlpha(alpha: Float) {
        this.scrollAlpha = alpha
        refresh()
    }

    fun refresh() {
        val h = sceneContext.sceneHandler
        // Active is checked first, so it wins over dashboard full screen; a null isActive counts
        // as not active.
        if (h.viewState().isActive == true) {
            updateStatusBarStyle()
        } else if(h.viewState().sceneModel?.dashboardFullScreen == true){
            applyStatusBarColor()
        }
        else {
            updateTitleBarColor()
        }
    }

    val sceneView
        get() = sceneContext.viewHolder
}
