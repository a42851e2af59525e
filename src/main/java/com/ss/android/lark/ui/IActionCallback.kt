package com.ss.android.lark.ui

import android.os.Bundle

/** Takes actions named by another part of a page (a container's title bar, say). */
interface IActionCallback {
    fun onActionInvoked(methodName: String?, params: Bundle?)
}
