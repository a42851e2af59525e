package com.bytedance.ee.bear.document.orientation

import android.content.pm.ActivityInfo
import com.bytedance.ee.bear.document.DocumentPlugin

/**
 * Lets the document's page turn with the device, except while a panel that disables landscape
 * shows: then the page stays in portrait until the last such panel is dismissed.
 */
class UnspecifiedOrientationPlugin : DocumentPlugin() {
    private val showing = LinkedHashSet<OrientationSupportable>()

    fun onOrientationSupportPanelShowing(panel: OrientationSupportable) {
        showing.add(panel)
        apply()
    }

    fun onOrientationSupportPanelDismiss(panel: OrientationSupportable) {
        showing.remove(panel)
        apply()
    }

    private fun apply() {
        if (!isUIContainerAttached) return
        activity.requestedOrientation = if (showing.any { it.shouldDisableLandscape() }) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
