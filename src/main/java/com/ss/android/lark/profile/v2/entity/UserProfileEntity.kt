/*
 * Wraps a profile response's user info and tab keys. from() puts in an empty user info when the
 * response carries none. toBuilder lets a caller replace only the user info while the tabs stay as
 * they were.
 */
package com.ss.android.lark.profile.v2.entity

import com.bytedance.lark.pb.contact.v2.GetUserProfileResponse

/** A loaded user profile: the user's information and the profile's tabs. */
class UserProfileEntity private constructor(val userInfo: GetUserProfileResponse.UserInfo, val tabs: List<String>?) {
    /**
     * The tabs are fixed when the builder is made; only the user info can change before build.
     */
    class Builder(private var userInfo: GetUserProfileResponse.UserInfo, private val tabs: List<String>?) {
        fun setUserInfo(userInfo: GetUserProfileResponse.UserInfo): Builder = apply { this.userInfo = userInfo }

        fun build(): UserProfileEntity = UserProfileEntity(userInfo, tabs)
    }

    fun toBuilder(): Builder = Builder(userInfo, tabs)

    companion object {
        @JvmStatic
        fun from(response: GetUserProfileResponse): UserProfileEntity =
            UserProfileEntity(response.user_info ?: GetUserProfileResponse.UserInfo.Builder().build(), response.tab_keys)
    }
}
