package com.obralix.lark.emm.impl

import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfigHolder

/**
 * Whether the app's own clipboard protection is in use: not while an EMM SDK that the host
 * integrates protects the clipboard instead.
 */
class ClipboardSettings private constructor() {
    fun isEnabled(): Boolean = !ScsConfigHolder.emmHelper.isIntegrated()

    companion object {
        private val instance = ClipboardSettings()

        @JvmStatic
        fun getInstance(): ClipboardSettings = instance
    }
}
