/*
 * Reducer that overwrites the loaded profile's avatar keys and name with the values from a
 * MyAIChatterInfo, giving the same key to both avatar_key and origin_avatar_key.
 */
package com.ss.android.lark.profile.func.v3.userprofile

import com.norriren.arch.jack.Success
import com.ss.android.lark.myai.export.MyAIChatterInfo

internal class ApplyMyAIInfoLambda(
    private val myaiInfo: MyAIChatterInfo
) : Function1<UserProfileState, UserProfileState> {
    override fun invoke(state: UserProfileState): UserProfileState {
        // When entity() yields null, the elvis returns the unchanged state before any builder or
        // copy is made.
        val entity = state.entity()?.let {
            val builder = it.toBuilder()
            val newUserInfo = it.userInfo
                .newBuilder()
                .avatar_key(myaiInfo.avatarKey)
                .origin_avatar_key(myaiInfo.avatarKey)
                .name(myaiInfo.name)
                .build()
            builder.setUserInfo(newUserInfo)
            builder.build()
        } ?: return state
        return state.copy(
            entity = Success(entity)
        )
    }
}
