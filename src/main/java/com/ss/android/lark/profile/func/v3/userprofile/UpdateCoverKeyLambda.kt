/*
 * Reducer that sets the key of the loaded profile's top_image cover. It returns the state
 * unchanged unless the entity is a Success.
 */
package com.ss.android.lark.profile.func.v3.userprofile

import com.norriren.arch.jack.Success
import com.ss.android.lark.log.Log
import com.ss.android.lark.profile.v2.entity.UserProfileEntity

internal class UpdateCoverKeyLambda(
    private val coverKey: String
) : Function1<UserProfileState, UserProfileState> {

    override fun invoke(state: UserProfileState): UserProfileState {
        val stateValue = state.entity
        if (stateValue !is Success<UserProfileEntity>) {
            return state
        }

        // The new key is applied only when top_image already exists; otherwise the safe-call chain
        // leaves top_image null.
        val entity = stateValue().toBuilder().setUserInfo(
            stateValue().userInfo
                .newBuilder()
                .top_image(
                    stateValue().userInfo.top_image
                        ?.newBuilder()
                        ?.key(coverKey)
                        ?.build()
                )
                .build()
        ).build()
        // The log runs only when tabs is present and empty, because a null tabs list compares as
        // false.
        if (entity.tabs?.isEmpty() == true) {
            Log.i("UserProfileViewModel", "updateCoverKey, hashcode:${entity.tabs.hashCode()}")
        }

        return state.copy(
            entity = Success(entity)
        )
    }
}
