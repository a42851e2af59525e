/*
 * Builds the request for the room control page url through RustBizCall's builder lambda, and turns
 * the server's answer into a SyncRoomsUrlResponse that holds just its url.
 */
package com.ss.android.vc.net.call

import com.bytedance.lark.pb.basic.v1.Command
import com.ss.android.vc.net.base.RustBizCall

/** Gets the url of the room control page for the room the user joins together with. */
class GetRoomsUrlCall(builder: com.ss.android.lark.pb.videochat.GetRoomsUrlRequest.Builder.() -> Unit) :
    RustBizCall<com.ss.android.lark.pb.videochat.GetRoomsUrlRequest.Builder, com.ss.android.lark.pb.videochat.GetRoomsUrlResponse, com.ss.android.vc.entity.response.SyncRoomsUrlResponse?>(
        Command.GET_ROOMS_URL, builder) {
    /**
     * A null response maps to null, not to an empty url, so callers must handle a missing result.
     */
    override fun convertMessage(response: com.ss.android.lark.pb.videochat.GetRoomsUrlResponse?): com.ss.android.vc.entity.response.SyncRoomsUrlResponse? =
        response?.let { com.ss.android.vc.entity.response.SyncRoomsUrlResponse(it.url) }

    companion object {
        /**
         * Static for Java callers; both ids are set on the builder as given, nulls included.
         */
        @JvmStatic
        fun withTarget(targetUserId: String?, meetingId: String?): GetRoomsUrlCall = GetRoomsUrlCall {
            this.targetUserId = targetUserId
            this.meetingId = meetingId
        }
    }
}
