package com.ss.android.lark.inv.export.api

import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.pb.collaboration.PullCollaborationInviteQrCodeResponse

/**
 * The invitation module's server requests (served through ClaymoreHelper's table).
 */
interface InvitationServiceApi {
    /** The QR code that invites another tenant to connect; reset makes a new code. */
    fun getCollaborationInviteQrcode(
        connectType: ConnectType,
        reset: Boolean,
        callback: IGetDataCallback<PullCollaborationInviteQrCodeResponse>
    )
}
