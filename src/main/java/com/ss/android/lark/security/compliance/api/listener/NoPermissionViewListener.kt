package com.ss.android.lark.security.compliance.api.listener

/** Told when the no-permission view is shown for an action, and when it is taken away. */
interface NoPermissionViewListener {
    fun onShow(action: String)

    fun onDismiss()
}
