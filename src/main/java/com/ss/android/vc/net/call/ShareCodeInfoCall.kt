/*
 * Sends the share code lookup, with a null builder sending the request unfilled, and copies the
 * answer into a GetShareCodeInfoEntity.
 */
package com.ss.android.vc.net.call

import com.bytedance.lark.pb.basic.v1.Command
import com.ss.android.vc.net.base.RustBizCall

/** Asks which room a share code (heard from the room) belongs to. */
class ShareCodeInfoCall(builder: Function1<com.ss.android.lark.pb.videochat.GetShareCodeInfoRequest.Builder, Unit>?) :
    RustBizCall<com.ss.android.lark.pb.videochat.GetShareCodeInfoRequest.Builder, com.ss.android.lark.pb.videochat.GetShareCodeInfoResponse, com.ss.android.vc.entity.response.GetShareCodeInfoEntity>(
        Command.GET_SHARE_CODE_INFO, { builder?.invoke(this) }) {
    override fun convertMessage(response: com.ss.android.lark.pb.videochat.GetShareCodeInfoResponse?): com.ss.android.vc.entity.response.GetShareCodeInfoEntity? =
        response?.let {
            com.ss.android.vc.entity.response.GetShareCodeInfoEntity().apply {
                // The wire value indexes StatusCode by ordinal: a missing code uses index 0, and a
                // negative value or one past the last constant gives UNKNOWN.
                statusCode = com.ss.android.vc.entity.response.GetShareCodeInfoEntity.StatusCode.values()
                    .getOrElse(it.statusCode?.value ?: 0) { com.ss.android.vc.entity.response.GetShareCodeInfoEntity.StatusCode.UNKNOWN }
                // No user id means no user; a missing user type becomes 0.
                user = it.userId?.let { id -> com.ss.android.vc.entity.ByteviewUser(id, it.userType ?: 0, it.deviceId) }
                // Each flag is false when the server leaves it unset.
                isLocked = it.isLocked == true
                isConnectable = it.isConnectable == true
                isSuggestible = it.isSuggestible == true
            }
        }
}
