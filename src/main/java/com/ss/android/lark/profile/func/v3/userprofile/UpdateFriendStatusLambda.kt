/*
 * Reducer that replaces the friend status in the loaded profile's user info. It returns the state
 * unchanged unless the entity is a Success.
 */
package com.ss.android.lark.profile.func.v3.userprofile

import com.bytedance.lark.pb.contact.v2.GetUserProfileResponse
import com.norriren.arch.jack.Success
import com.ss.android.lark.log.Log
import com.ss.android.lark.profile.v2.entity.UserProfileEntity

internal class UpdateFriendStatusLambda(
    private val friendStatus: GetUserProfileResponse.UserInfo.FriendStatus
) : Function1<UserProfileState, UserProfileState> {

    override fun invoke(state: UserProfileState): UserProfileState {
        val stateValue = state.entity
        // Any non-Success entity is passed through as-is, and the new status is not stored
        // anywhere.
        if (stateValue !is Success<UserProfileEntity>) {
            return state
        }

        val entity = stateValue().toBuilder().setUserInfo(
            stateValue().userInfo
                .newBuilder()
                .friend_status(friendStatus)
                .build()
        ).build()
        // Because of the == true check, null tabs counts as false, so the log runs only for a
        // present, empty list.
        if (entity.tabs?.isEmpty() == true) {
            Log.i("UserProfileViewModel", "updateFriendStatus, hashcode:${entity.tabs.hashCode()}")
        }

        return state.copy(
            entity = Success(entity)
        )
    }
}
