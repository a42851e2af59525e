package com.ss.android.vc.framework.ui.immersed

/** The page's immersion (bars hidden): whether it is immersed, and whether views update on entering and leaving. */
data class ImmersedState(val first: Boolean, val second: Boolean, val third: Boolean, private val valid: Boolean = true) {
    fun isValid(): Boolean = valid

    fun isImmersed(): Boolean = first
}
