/*
 * Exposes every LogoutReason enum constant, in declaration order, through a callable function
 * object.
 */
package com.ss.lark.android.passport.biz.feature.constants

internal object LogoutReasonValues : () -> Array<LogoutReason> {
    override fun invoke(): Array<LogoutReason> {
        return LogoutReason.values()
    }
}
