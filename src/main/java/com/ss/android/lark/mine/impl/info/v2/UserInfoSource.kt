/*
 * Declares the three fetches the info page makes; each is returned as a RucketJob that the caller
 * runs with execute and then matches as Success or Failure.
 */
package com.ss.android.lark.mine.impl.info.v2

import com.bytedance.lark.pb.contact.v1.GetUserUpdateNamePermissionResponse
import com.bytedance.lark.pb.contact.v2.GetUserProfileResponse
import com.norriren.rucket.job.RucketJob
import com.ss.android.lark.pb.users.PullUserPersonalInfoResponse

/** Where the info page reads the signed-in user's information. */
interface UserInfoSource {
    fun fetchUpdateNamePermission(): RucketJob<GetUserUpdateNamePermissionResponse>

    fun fetchUserProfile(localFirst: Boolean): RucketJob<GetUserProfileResponse>

    fun fetchPersonalInfo(): RucketJob<PullUserPersonalInfoResponse>
}
