package com.ss.android.vc.framework.ui.immersed

/** Whether immersion is on in this app, and whether the page is immersed. */
object ImmersedSetting {
    @Volatile
    private var immersive = false

    @JvmStatic
    fun immersedModeOpen(): Boolean = immersive

    @JvmStatic
    fun setImmersive(immersive: Boolean) {
        this.immersive = immersive
    }
}
