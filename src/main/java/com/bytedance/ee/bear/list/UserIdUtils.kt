/*
 * Checks whether a user id matches the signed-in user, fetching UserInfoService2 from Koin on each
 * call.
 */
package com.bytedance.ee.bear.list

import android.text.TextUtils

import com.bytedance.ee.bear.contract.UserInfoService2

import org.koin.java.KoinJavaComponent.get

object UserIdUtils {

    /**
     * 这个userId是不是当前登录用户的userId
     */
    @JvmStatic
    fun isCurrentUserId(userId: String?): Boolean {
        // Null or empty ids never match.
        return if (TextUtils.isEmpty(userId)) {
            false
        } else TextUtils.equals(userId, get<UserInfoService2>(UserInfoService2::class.java).getUserId())
    }
}
