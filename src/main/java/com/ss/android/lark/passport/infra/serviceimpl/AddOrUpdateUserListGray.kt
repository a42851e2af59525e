package com.ss.android.lark.passport.infra.serviceimpl

/** The gray switch of the faster way to add or update the user list. */
object AddOrUpdateUserListGray {
    @JvmStatic
    @Volatile
    var gray: Boolean = false
}
