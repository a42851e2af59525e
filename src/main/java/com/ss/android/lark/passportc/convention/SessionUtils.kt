/*
 * Treats the session as changed when exactly one side is null, or both exist with different ids;
 * two nulls are unchanged.
 */
package com.ss.android.lark.passportc.convention

import com.ss.android.lark.passportc.entity.UserSession

object SessionUtils {

    @JvmStatic
    fun isSessionChanged(old: UserSession?, new: UserSession?) =
        (old == null && new != null) || (old != null && new == null) ||
                (old != null && new != null && old.id != new.id)

}
