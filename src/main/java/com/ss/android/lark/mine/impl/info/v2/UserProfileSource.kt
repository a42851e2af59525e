/*
 * Implements the same three UserInfoSource operations, reaching dependencies through MineModule
 * and ChatService.instance and sending through SdkSender. The profile request goes through
 * asynSendRequestNonWrap under GET_USER_PROFILE_V2. The personal-info request goes through
 * sendPassThroughRequest with the IM command. SdkSender converts the response bytes with the two
 * parsers held in the companion object. The parsers treat bad bytes differently: the personal-info
 * parser returns an empty response, while the profile parser lets the decode exception leave
 * parse.
 */
package com.ss.android.lark.mine.impl.info.v2

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SyncDataStrategy
import com.bytedance.lark.pb.contact.v1.GetUserUpdateNamePermissionResponse
import com.bytedance.lark.pb.contact.v2.GetUserProfileRequest
import com.bytedance.lark.pb.contact.v2.GetUserProfileResponse
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.rucket.job.RucketJob
import com.norriren.rucket.job.compat.RucketJobCompat
import com.ss.android.lark.im.sdk.service.ChatService
import com.ss.android.lark.mine.MineModule
import com.ss.android.lark.pb.users.PullUserPersonalInfoRequest
import com.ss.android.lark.pb.users.PullUserPersonalInfoResponse
import com.ss.android.lark.sdk.SdkSender

/**
 * [UserInfoSource] 的实现
 * 读取用户信息，通过 SdkSender 走 RPC 请求
 */
class UserProfileSource : UserInfoSource {

    override fun fetchUpdateNamePermission(): RucketJob<GetUserUpdateNamePermissionResponse> {
        return RucketJobCompat.fromCallback { callback: IGetDataCallback<GetUserUpdateNamePermissionResponse> ->
            ChatService.instance.getChatterService().getUserUpdateNamePermission(callback)
        }
    }

    override fun fetchUserProfile(localFirst: Boolean): RucketJob<GetUserProfileResponse> {
        // The user id comes from the static MineModule dependency when the method is called, not
        // when the job runs its lambda.
        val userId = MineModule.getDependency().getAccountDependency().getUserId()
        val requestBuilder = GetUserProfileRequest
            .Builder()
            .setUserId(userId)
            .setSyncDataStrategy(
                if (localFirst){
                    // A true localFirst selects LOCAL and a false one selects FORCE_SERVER.
                    SyncDataStrategy.LOCAL
                }else{
                    SyncDataStrategy.FORCE_SERVER
                }
            )

        // BY_USER_ID makes the lookup use the user id set on the builder.
        requestBuilder.setScene(GetUserProfileRequest.Scene.BY_USER_ID)
        return RucketJobCompat.fromCallback { callback: IGetDataCallback<GetUserProfileResponse> ->
            SdkSender.asynSendRequestNonWrap(
                Command.GET_USER_PROFILE_V2,
                requestBuilder,
                callback,
                UserProfileParser
            )
        }
    }

    override fun fetchPersonalInfo(): RucketJob<PullUserPersonalInfoResponse> {
        val userId = MineModule.getDependency().getAccountDependency().getUserId()
        val requestBuilder = PullUserPersonalInfoRequest.Builder().setUserId(userId)
        return RucketJobCompat.fromCallback { callback: IGetDataCallback<PullUserPersonalInfoResponse> ->
            SdkSender.sendPassThroughRequest(
                com.ss.android.lark.pb.improto.Command.PULL_USER_PERSONAL_INFO,
                requestBuilder,
                callback,
                PersonalInfoParser
            )
        }
    }

    companion object {

        /**
         * parse only delegates to decodePersonalInfo, so the failure handling lives in that one
         * helper.
         */
        private val PersonalInfoParser = object : SdkSender.IParser<PullUserPersonalInfoResponse> {
            override fun parse(byteArray: ByteArray): PullUserPersonalInfoResponse {
                return decodePersonalInfo(byteArray)
            }

            // 解析失败时返回空的响应
            private fun decodePersonalInfo(byteArray: ByteArray): PullUserPersonalInfoResponse {
                // The catch covers any Throwable, so parse hands back a response with default
                // field values instead of throwing.
                return try {
                    PullUserPersonalInfoResponse.ADAPTER.decode(byteArray)
                } catch (t: Throwable) {
                    PullUserPersonalInfoResponse.Builder().build()
                }
            }
        }

        /**
         * This parser has no catch, so a decode failure surfaces as an exception from parse.
         */
        private val UserProfileParser = object : SdkSender.IParser<GetUserProfileResponse> {
            override fun parse(byteArray: ByteArray): GetUserProfileResponse {
                return decodeUserProfile(byteArray)
            }

            private fun decodeUserProfile(byteArray: ByteArray): GetUserProfileResponse {
                return GetUserProfileResponse.ADAPTER.decode(byteArray)
            }
        }
    }
}
