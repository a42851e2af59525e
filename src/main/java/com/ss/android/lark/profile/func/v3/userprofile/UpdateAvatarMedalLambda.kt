/*
 * Reducer that rewrites the key and name of the loaded profile's avatar medal. It returns the
 * state unchanged unless the entity is a Success.
 */
package com.ss.android.lark.profile.func.v3.userprofile

import com.norriren.arch.jack.Success
import com.ss.android.lark.chat.entity.chatter.AvatarMedal
import com.ss.android.lark.profile.v2.entity.UserProfileEntity

internal class UpdateAvatarMedalLambda(
    private val avatarMedal: AvatarMedal?
) : Function1<UserProfileState, UserProfileState> {

    override fun invoke(state: UserProfileState): UserProfileState {
        val stateValue = state.entity
        if (stateValue !is Success<UserProfileEntity>) {
            return state
        }
        // Only an existing avatar_medal is rebuilt, because a null medal makes the safe-call chain
        // yield null. A null avatarMedal passes null for both key and name.
        val entity = stateValue().toBuilder().setUserInfo(
            stateValue().userInfo
                .newBuilder()
                .avatar_medal(
                    stateValue().userInfo.avatar_medal?.newBuilder()
                        ?.key(avatarMedal?.key)?.name(avatarMedal?.name)?.build()
                )
                .build()
        ).build()
        return state.copy(
            entity = Success(entity)
        )
    }
}
