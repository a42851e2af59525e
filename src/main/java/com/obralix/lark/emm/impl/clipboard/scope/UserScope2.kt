/*
 * Describes a user's id, tenant id and login state, and lets callers register listeners for user
 * switches.
 */
package com.obralix.lark.emm.impl.clipboard.scope

import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.UserSwitchListener

interface UserScope2 {
    val userId: String

    @Deprecated("no need for user scope")
    val isLoggedIn: Boolean
    val tenantId: String

    @Deprecated("no need for user scope")
    fun addUserSwitchListener(listener: UserSwitchListener)
}
