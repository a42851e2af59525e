/*
 * Tells whether a session status is VALID; a null status counts as not valid.
 */
package com.ss.android.lark.passportc.api

import com.ss.android.lark.passportc.entity.UserSession

object PassportUtils {
    @JvmStatic
    fun isValid(status: UserSession.Status?): Boolean = status == UserSession.Status.VALID
}
