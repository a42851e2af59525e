/*
 * Supplies, as a function object, a two-element list of SessionInvalidAction values: SWITCH_NEXT
 * first, then CLEAR_CACHE_SWITCH_NEXT.
 */
package com.ss.lark.android.passport.biz.feature.constants

internal object SessionInvalidActionSilenceProcessActions : () -> List<SessionInvalidAction> {
    override fun invoke(): List<SessionInvalidAction> {
        return listOf(SessionInvalidAction.SWITCH_NEXT, SessionInvalidAction.CLEAR_CACHE_SWITCH_NEXT)
    }
}
