package com.ss.android.lark.security.compliance.api.interceptor

/** A business that shows its own view for a security action (no permission, re-auth...). */
interface SecurityActionInterceptor {
    fun getBiz(): String

    /** Shows the business's view for the action; true when it took the action. */
    fun intercept(action: String): Boolean
}
