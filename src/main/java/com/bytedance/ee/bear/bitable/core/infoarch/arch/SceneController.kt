/*
 * Sets the backgrounds and inner padding of the bitable container and the content container, based
 * on where the background sits and on the drawer state. toggleBgPosition stores the new position
 * in BgPositionState and applies the container style. It then sets the padding and refreshes both
 * backgrounds, in that order. refreshBackgrounds reads the stored state again, so it can be called
 * by itself when the drawer changes. Until the first toggle both flags are null, so both
 * containers get a null background.
 */
package com.bytedance.ee.bear.bitable.core.infoarch.arch

import androidx.appcompat.content.res.AppCompatResources
import com.bytedance.ee.bear.bitable.core.infoarch.InfoArchManager
import com.bytedance.ee.log.Logger
import com.bytedance.ee.util.ui.DimenUtils
import com.ss.android.lark.jxlh.R

class SceneController(context: InfoArchManager) {

    private val sceneContext = context
    private val bgState = BgPositionState()

    /**
     * Drawables are loaded once, from the manager's context, when the controller is built.
     */
    private val pinBgWithoutRadius = AppCompatResources.getDrawable(sceneContext.context, R.drawable.bitable_pin_bg_without_radius)
    private val pinBgWithRadius = AppCompatResources.getDrawable(sceneContext.context, R.drawable.bitable_pin_bg_with_radius)
    private val transparentBg = AppCompatResources.getDrawable(
        sceneContext.context,
        R.color.transparent_50
    )

    /**
     * A getter rather than a stored value, so every access reads the manager's current viewHolder.
     */
    private val sceneView
        get() = sceneContext.viewHolder

    fun refreshBackgrounds() {
        updateBitableBackground()
        updateContainerBackground()
    }

    private fun updateBitableBackground() {
        // Only a true value counts; false and the initial null both clear this background.
        val showShadow = bgState.inContentContainer == true
        if (showShadow) {
            // The pin case gives null, a collapsed drawer outside that case gives the
            // semi-transparent background, and an expanded drawer gives null.
            sceneView.bitableContainer.background = if (shouldUsePinBackground()) {
                null
            } else if (sceneContext.drawerState.isDrawerCollapsed) {
                transparentBg
            } else {
                null
            }
        } else {
            sceneView.bitableContainer.background = null
        }
    }

    private fun updateContainerBackground() {
        // The mirror of the bitable rule: this applies only when the flag is explicitly false,
        // never while it is still null.
        val showShadow = bgState.inContentContainer == false
        if (showShadow) {
            sceneView.contentContainer.background = if (shouldUsePinBackground()) {
                null
            } else if (sceneContext.drawerState.isDrawerCollapsed) {
                pinBgWithoutRadius
            } else {
                pinBgWithRadius
            }
        } else {
            sceneView.contentContainer.background = null
        }
    }

    /**
     * True only when the drawer is collapsed, is single-row and the outside toolbar is shown; both
     * containers then get a null background.
     */
    private fun shouldUsePinBackground() =
        sceneContext.drawerState.isDrawerCollapsed && sceneContext.drawerState.isDrawerSingleRow && !sceneContext.drawerState.isHideOutsideToolbar

    private fun applyPadding(inContentContainer: Boolean, alternateFlag: Boolean) {
        // Inside the content container, padding is clipped and the first two inner padding values
        // are 24dp only when alternateFlag is set; otherwise all four are zero.
        if (inContentContainer) {
            sceneView.bitableContainer.clipPadding = true

            if (alternateFlag) {
                sceneView.bitableContainer.setInnerPadding(DimenUtils.dp2px(24f), DimenUtils.dp2px(24f), 0, 0)
            } else {
                sceneView.bitableContainer.setInnerPadding(0, 0, 0, 0)
            }
        } else {
            sceneView.bitableContainer.clipPadding = false
            sceneView.bitableContainer.setInnerPadding(0, 0, 0, 0)
        }
    }


    fun toggleBgPosition(inContentContainer: Boolean, alternateFlag: Boolean) {
        Logger.info("SceneController", "onToggleBgPosition inContentContainer: $inContentContainer")
        // Repeated calls with the same pair return after logging; the first call always proceeds
        // because the stored values start as null.
        if (bgState.inContentContainer == inContentContainer && bgState.alternateFlag == alternateFlag) {
            return
        }

        bgState.inContentContainer = inContentContainer
        bgState.alternateFlag = alternateFlag

        // The helper receives the inverse flag, true when the background is outside the content
        // container.
        SceneBackgroundHelper.updateContainerStyle(!inContentContainer, sceneView)

        applyPadding(inContentContainer, alternateFlag)
        refreshBackgrounds()
    }


    inner class BgPositionState {

        // null表示还未确定
        var inContentContainer: Boolean? = null
        var alternateFlag: Boolean? = null

    }

}
