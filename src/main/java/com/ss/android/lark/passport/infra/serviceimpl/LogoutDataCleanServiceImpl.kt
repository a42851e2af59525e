/*
 * Deletes logged-out users from PassportUserStore and clears each one's user storage, one user at
 * a time through remove.
 */
package com.ss.android.lark.passport.infra.serviceimpl

import android.content.Context
import com.ss.android.lark.passport.base.core.legacy.universal_storage.UniversalStorageKey
import com.ss.android.lark.passport.infra.service.LogoutDataCleanService
import com.ss.android.lark.passport.infra.service.PassportUserStore
import com.ss.android.lark.passport.signinsdk_api.account.User

/** Removes logged-out users from the device: the stored user and the user's passport storage. */
class LogoutDataCleanServiceImpl : LogoutDataCleanService {
    /**
     * Walks the given users and then every stored user, so stored users that the list leaves out
     * are removed as well.
     */
    override fun clearForLogoutAll(context: Context, userList: List<User>) {
        (userList + PassportUserStore.getAllUsers()).forEach { remove(it) }
    }

    override fun clearForLogoutPart(userList: List<User>) {
        userList.forEach { remove(it) }
    }

    private fun remove(user: User) {
        // A user without an id is skipped, and its storage is left untouched.
        val userId = user.userId ?: return
        PassportUserStore.remove(userId)
        UniversalStorageKey.getUserStorage(null, userId).clear()
    }
}
