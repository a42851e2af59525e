/*
 * Returns all SessionInvalidAction constants via values(), which builds a new array on each invoke
 * call.
 */
package com.ss.lark.android.passport.biz.feature.constants

internal object SessionInvalidActionValues : () -> Array<SessionInvalidAction> {
    override fun invoke(): Array<SessionInvalidAction> {
        return SessionInvalidAction.values()
    }
}
