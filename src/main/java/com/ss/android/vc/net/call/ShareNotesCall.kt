/*
 * Builds the request that shares the meeting notes from the given meeting, session and note url,
 * and turns the answer into a ShareNotesResponse holding the share id.
 */
package com.ss.android.vc.net.call

import com.bytedance.lark.pb.basic.v1.Command
import com.ss.android.lark.pb.videochat_notes.ShareNotesRequest
import com.ss.android.vc.entity.follow.FollowInfo
import com.ss.android.vc.entity.response.ShareNotesResponse
import com.ss.android.vc.net.base.RustBizCall

/** Shares the meeting notes to everyone in the meeting. */
class ShareNotesCall(builder: ShareNotesRequest.Builder.() -> Unit) :
    RustBizCall<ShareNotesRequest.Builder, com.ss.android.lark.pb.videochat_notes.ShareNotesResponse, ShareNotesResponse>(
        Command.SHARE_NOTES, builder) {
    /**
     * A null response gives null, not an empty share id.
     */
    override fun convertMessage(response: com.ss.android.lark.pb.videochat_notes.ShareNotesResponse?): ShareNotesResponse? =
        response?.let { ShareNotesResponse(it.shareId) }

    companion object {
        /**
         * Static so Java can call it; every argument is set on the builder as given.
         */
        @JvmStatic
        fun create(
            meetingId: String?,
            shareSessionId: String?,
            noteUrl: String?,
            isShareSessionActive: Boolean?,
            initSource: FollowInfo.InitSource,
            landscape: Boolean,
            shareScene: Int
        ): ShareNotesCall = ShareNotesCall {
            this.meetingId = meetingId
            this.shareSessionId = shareSessionId
            this.noteUrl = noteUrl
            this.isShareSessionActive = isShareSessionActive
            // The enum is sent as its ordinal, so reordering FollowInfo.InitSource changes what
            // the server receives.
            this.initSource = initSource.ordinal
            this.landscape = landscape
            this.shareScene = shareScene
        }
    }
}
