/*
 * Holds the info page's immutable state. Each part is an Async that starts Uninitialized and is
 * replaced through copy as its request loads, succeeds or fails. A medal flag and the dependencies
 * used by the page's actions sit alongside these parts. Because this is a data class, every
 * setState produces a new instance, and equality compares all of these fields.
 */
package com.ss.android.lark.mine.impl.info.v2

import com.bytedance.lark.pb.contact.v1.GetUserUpdateNamePermissionResponse
import com.norriren.arch.jack.Async
import com.norriren.arch.jack.JackState
import com.norriren.arch.jack.Uninitialized
import com.ss.android.lark.chat.entity.chatter.ChatterDescription
import com.ss.android.lark.mine.dto.ProfileItem
import com.ss.android.lark.pb.users.Profile

/**
 * The state of the user's info page: each part of the page as its request stands, and the
 * dependencies that the page's actions use.
 */
data class ProfileInfoViewModel(
    val requestName: Async<String> = Uninitialized,
    val requestStation: Async<String?> = Uninitialized,
    val requestCustomField: Async<List<Profile.Field>> = Uninitialized,
    val requestCertification: Async<Boolean> = Uninitialized,
    val requestChatterIdAndAvatarKey: Async<Pair<String, String>> = Uninitialized,
    val requestUpdateNamePermission: Async<GetUserUpdateNamePermissionResponse> = Uninitialized,
    val requestAnotherNameConfig: Async<String?> = Uninitialized,
    val requestDepartment: Async<String?> = Uninitialized,
    val requestUserSelfState: Async<UserSelfState?> = Uninitialized,
    val requestLinkInfo: Async<ProfileItem.LinkInfo?> = Uninitialized,
    val isMedalViewEnabled: Boolean = false,
    val dependencies: MineDependencies = MineDependencies()
) : JackState {
    /**
     * A second name for dependencies, read from the same field.
     */
    val dependency: MineDependencies
        get() = dependencies

    /** The user's status line. */
    class UserSelfState(val text: String, val type: ChatterDescription.Type)
}
