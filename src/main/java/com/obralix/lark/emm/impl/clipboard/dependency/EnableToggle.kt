package com.obralix.lark.emm.impl.clipboard.dependency

/**
 * The default reports disabled, so an implementation without an override leaves the feature off.
 */
interface EnableToggle {
    fun isEnabled(): Boolean = false

    /** While an EMM SDK is integrated it guards the clipboard; the app's own guard stands aside. */
    fun isIntegrated(): Boolean = isEnabled()

    fun isDisabled(): Boolean = isIntegrated()

    fun isExempt(): Boolean = isIntegrated()

    fun shouldSkipAudit(): Boolean = isIntegrated()
}
