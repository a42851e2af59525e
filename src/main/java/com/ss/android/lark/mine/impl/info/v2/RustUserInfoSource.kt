/*
 * Implements UserInfoSource on top of the Rust client from UserScopeDeps, with the name-permission
 * lookup handed to the injected ChatterService. Each fetch method builds its request when it is
 * called, then returns a RucketJob whose callback lambda issues the call. The profile and
 * personal-info paths share one shape: a RustRequest is sent with getRustClient().call, converted
 * with asObservable and RustObservables.wrap, and subscribed so that the decoded body goes to
 * onSuccess and any throwable goes to onError. The two injected dependencies are the only state
 * the class holds.
 */
package com.ss.android.lark.mine.impl.info.v2

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SyncDataStrategy
import com.bytedance.lark.pb.contact.v1.GetUserUpdateNamePermissionResponse
import com.bytedance.lark.pb.contact.v2.GetUserProfileRequest
import com.bytedance.lark.pb.contact.v2.GetUserProfileResponse
import com.bytedance.lark.rustclient.api.RustObservables
import com.bytedance.lark.rustclient.api.RustRequest
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.rucket.job.RucketJob
import com.norriren.rucket.job.compat.RucketJobCompat
import com.ss.android.lark.im.sdk.service.ChatterService
import com.ss.android.lark.mine.userscope.UserScopeDeps
import com.ss.android.lark.pb.users.PullUserPersonalInfoRequest
import com.ss.android.lark.pb.users.PullUserPersonalInfoResponse

/**
 * [UserInfoSource] 的 Rust SDK 实现
 */
class RustUserInfoSource(
    private val mineModuleContext: UserScopeDeps,
    private val imSdkChatterService: ChatterService
) : UserInfoSource {

    override fun fetchUpdateNamePermission(): RucketJob<GetUserUpdateNamePermissionResponse> {
        // RucketJobCompat.fromCallback adapts ChatterService's callback API to a RucketJob, so the
        // response and error reach the job unchanged.
        return RucketJobCompat.fromCallback { callback: IGetDataCallback<GetUserUpdateNamePermissionResponse> ->
            imSdkChatterService.getUserUpdateNamePermission(callback)
        }
    }

    override fun fetchUserProfile(localFirst: Boolean): RucketJob<GetUserProfileResponse> {
        // The user id is read once, here, and then held inside the builder the job captures.
        val userId = mineModuleContext.getMineDependency().getAccountDependency().getUserId()
        val requestBuilder = GetUserProfileRequest
            .Builder()
            .setUserId(userId)
            .setSyncDataStrategy(
                if (localFirst){
                    SyncDataStrategy.LOCAL
                }else{
                    SyncDataStrategy.FORCE_SERVER
                }
            )
        // BY_USER_ID makes the request look the profile up by the user id set above.
        requestBuilder.setScene(GetUserProfileRequest.Scene.BY_USER_ID)

        return RucketJobCompat.fromCallback { callback: IGetDataCallback<GetUserProfileResponse> ->
            val request = RustRequest(
                requestBuilder,
                GetUserProfileResponse.ADAPTER,
                Command.GET_USER_PROFILE_V2
            )
            // The request is decoded with GetUserProfileResponse.ADAPTER under
            // GET_USER_PROFILE_V2, and the subscription is the only place where the callback is
            // completed.
            RustObservables.wrap(
                mineModuleContext
                    .getRustClient()
                    .call(request)
                    .asObservable()
            ).subscribe(
                {
                    callback.onSuccess(it.getBody())
                },
                {
                    // The throwable's message can be null, and the throwable is kept as the cause
                    // of the new Exception so its original stack is not lost.
                    callback.onError(ErrorResult(it.message, java.lang.Exception(it)))
                }
            )
        }
    }

    override fun fetchPersonalInfo(): RucketJob<PullUserPersonalInfoResponse> {
        val userId = mineModuleContext.getMineDependency().getAccountDependency().getUserId()
        val requestBuilder = PullUserPersonalInfoRequest.Builder().setUserId(userId)

        // Here the outer command is POST_GATEWAY and the IM command goes in passThroughCommand,
        // with no passThroughExtra.
        return RucketJobCompat.fromCallback { callback: IGetDataCallback<PullUserPersonalInfoResponse> ->
            // 通过网关透传到 IM 服务
            val request = RustRequest(
                requestBuilder,
                PullUserPersonalInfoResponse.ADAPTER,
                Command.POST_GATEWAY,
                passThroughExtra = null,
                passThroughCommand = com.ss.android.lark.pb.improto.Command.PULL_USER_PERSONAL_INFO
            )
            // The success and error handling matches fetchUserProfile, but the body is decoded
            // with PullUserPersonalInfoResponse.ADAPTER.
            RustObservables.wrap(
                mineModuleContext
                    .getRustClient()
                    .call(request)
                    .asObservable()
            ).subscribe(
                {
                    callback.onSuccess(it.getBody())
                },
                {
                    callback.onError(ErrorResult(it.message, java.lang.Exception(it)))
                }
            )
        }
    }

}
