package com.ss.android.lark.maintab.config

import com.ss.android.lark.featuregating.FeatureGatingModule

/** The feature gates of the main tabs; each is off unless the server turns it on. */
object MainTabFeatureSwitch {
    /** Keep user apps (URL and open apps) whose page no module registered, instead of dropping them. */
    @JvmStatic
    fun isGrayedFindTabAsSafetyEnabled(): Boolean = isEnabled("lark.navigation.find_tab_safety")

    /** Open the page of a navigation app with the shared-element animation. */
    @JvmStatic
    fun isShareAnimEnabled(): Boolean = isEnabled("lark.navigation.share_anim")

    /** The "more" button opens the navigation page instead of the bottom sheet. */
    @JvmStatic
    fun isNavigationBarEnabled(): Boolean = isEnabled("lark.navigation.new_navigation_bar")

    private fun isEnabled(key: String): Boolean =
        try {
            FeatureGatingModule.getFeatureGatingService().isEnable(key)
        } catch (e: RuntimeException) {
            false
        }
}
