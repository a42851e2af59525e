package com.ss.android.lark.security.compliance.api.params

/** A business that asks for screenshots to be banned (or no longer) while it shows its content. */
data class ScreenshotProtectionUser(val business: String)
