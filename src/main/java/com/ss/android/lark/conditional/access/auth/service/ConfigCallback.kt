/*
 * Callback with no arguments, fired when a configuration load or check completes.
 */
package com.ss.android.lark.conditional.access.auth.service

interface ConfigCallback {
    fun onComplete()
}
