package com.obralix.lark.emm.impl.clipboard.dependency

/**
 * The default reports disabled, so an implementation without an override leaves the feature off.
 */
interface EnableToggle {
    fun isEnabled(): Boolean = false
}
