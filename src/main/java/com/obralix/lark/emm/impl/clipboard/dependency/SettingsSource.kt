package com.obralix.lark.emm.impl.clipboard.dependency

/**
 * The defaults deny both copy and paste and return null app lists until overridden.
 */
interface SettingsSource {

    fun isCopyAllowed(): Boolean = false
    fun isPasteAllowed(): Boolean = false
    fun getAllowedApps(): List<String>? = null
    fun getBlockedApps(): List<String>? = null

    /** Whether copying out is allowed for this tenant anyway. */
    fun isWhitelisted(): Boolean = isCopyAllowed()
}
