package com.ss.android.lark.profile.func.v3.userprofile

import com.norriren.arch.jack.Async
import com.norriren.arch.jack.JackState
import com.norriren.arch.jack.Uninitialized
import com.ss.android.lark.profile.v2.entity.UserProfileEntity

/** The state of a user's profile page: the profile, its sections, and what it asks the server for. */
data class UserProfileState(
    val entity: Async<UserProfileEntity> = Uninitialized,
    val sections: Map<String, List<String>> = emptyMap(),
    val sectionKeys: List<String> = emptyList(),
    val moduleKeys: List<String> = emptyList(),
    val pullKey: String = ""
) : JackState

/** Shows the sections that were pulled. */
internal class ApplySectionsLambda(private val sections: Map<String, List<String>>) : Function1<UserProfileState, UserProfileState> {
    override fun invoke(state: UserProfileState): UserProfileState = state.copy(sections = sections)
}

/** Shows no sections, after a failed pull. */
internal object ClearSectionsLambda : Function1<UserProfileState, UserProfileState> {
    override fun invoke(state: UserProfileState): UserProfileState = state.copy(sections = emptyMap())
}
