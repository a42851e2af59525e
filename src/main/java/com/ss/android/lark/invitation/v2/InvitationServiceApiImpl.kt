/*
 * Asks the server for the collaboration invite QR code through the SDK's pass-through request, and
 * hands the decoded reply to the caller's callback.
 */
package com.ss.android.lark.invitation.v2

import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.inv.export.api.ConnectType
import com.ss.android.lark.inv.export.api.InvitationServiceApi
import com.ss.android.lark.pb.collaboration.PullCollaborationInviteQrCodeRequest
import com.ss.android.lark.pb.collaboration.PullCollaborationInviteQrCodeResponse
import com.ss.android.lark.pb.improto.Command
import com.ss.android.lark.sdk.SdkSender

/**
 * The invitation module's server requests, sent through the SDK's gateway.
 */
class InvitationServiceApiImpl : InvitationServiceApi {
    override fun getCollaborationInviteQrcode(
        connectType: ConnectType,
        reset: Boolean,
        callback: IGetDataCallback<PullCollaborationInviteQrCodeResponse>
    ) {
        // The connect type goes out as its server number, which is 0 for Default; reset set to
        // true asks for a new code.
        val builder = PullCollaborationInviteQrCodeRequest.Builder()
            .connect_type(connectType.value)
            .reset(reset)
        // The lambda decodes the raw reply bytes into the response through its protobuf adapter.
        SdkSender.sendPassThroughRequest(
            Command.PULL_COLLABORATION_INVITE_QR_CODE, builder, callback
        ) { bytes -> PullCollaborationInviteQrCodeResponse.ADAPTER.decode(bytes) }
    }
}
