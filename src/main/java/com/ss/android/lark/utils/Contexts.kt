package com.ss.android.lark.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The Activity this context belongs to, unwrapping context wrappers; the context itself when there
 * is none (null for none, as a detached fragment has).
 */
fun Context?.findActivity(): Context? {
    if (this == null) return null
    var current: Context = this
    while (current !is Activity && current is ContextWrapper) {
        current = current.baseContext ?: return this
    }
    return if (current is Activity) current else this
}
