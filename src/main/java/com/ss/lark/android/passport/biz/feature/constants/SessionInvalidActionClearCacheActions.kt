/*
 * Supplies, as a function object, a one-element list holding only
 * SessionInvalidAction.CLEAR_CACHE_SWITCH_NEXT.
 */
package com.ss.lark.android.passport.biz.feature.constants

internal object SessionInvalidActionClearCacheActions : () -> List<SessionInvalidAction> {
    override fun invoke(): List<SessionInvalidAction> {
        return listOf(SessionInvalidAction.CLEAR_CACHE_SWITCH_NEXT)
    }
}
