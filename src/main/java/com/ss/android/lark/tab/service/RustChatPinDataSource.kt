/*
 * Answers pin count and pin read status queries by sending the caller's request builder through
 * the user's Rust client and waiting for the response. Each request pairs a response adapter with
 * its command. The caller's respMap, wrapped in a small Function1 class, turns the response into
 * the result, and a null result is replaced by a default. Both methods return synchronously, so
 * callers get a plain Int or Boolean.
 */
package com.ss.android.lark.tab.service

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.GetChatPinCountRequest
import com.bytedance.lark.pb.im.v1.GetChatPinCountResponse
import com.bytedance.lark.pb.im.v1.GetPinReadStatusRequest
import com.bytedance.lark.pb.im.v1.GetPinReadStatusResponse
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustRequest
import com.bytedance.lark.rustclient.api.awaitResult
import com.bytedance.lark.rustclient.api.mapResult
import com.ss.android.lark.passportc.dwarf.UserScope
import javax.inject.Inject

@UserScope
class RustChatPinDataSource @Inject constructor(
    private val userClient: RustClient
) : ChatPinDataSource {

    override fun getChatPinCount(
        builder: GetChatPinCountRequest.Builder,
        respMap: (GetChatPinCountResponse) -> Int
    ): Int {
        // awaitResult can yield null, and that case returns 0, so a missing count reads the same
        // as a count of zero.
        return userClient.send(
            RustRequest(
                builder,
                GetChatPinCountResponse.ADAPTER,
                Command.GET_CHAT_PIN_COUNT
            )
        ).asObservable().mapResult(
            ChatPinCountMapper(respMap)
        ).awaitResult().let { it ?: 0 }
    }

    override fun getPinReadStatus(
        builder: GetPinReadStatusRequest.Builder,
        respMap: (GetPinReadStatusResponse) -> Boolean
    ): Boolean {
        // Likewise, a null result from awaitResult returns false.
        return userClient.send(
            RustRequest(
                builder,
                GetPinReadStatusResponse.ADAPTER,
                Command.GET_PIN_READ_STATUS
            )
        ).asObservable().mapResult(
            PinReadStatusMapper(respMap)
        ).awaitResult().let { it ?: false }
    }

    /**
     * Adapts the caller's lambda to the Function1 form passed to mapResult and only forwards the
     * response to it.
     */
    private class ChatPinCountMapper(
        private val respMap: (GetChatPinCountResponse) -> Int
    ) :
        Function1<GetChatPinCountResponse, Int> {
        override fun invoke(response: GetChatPinCountResponse): Int {
            return respMap(response)
        }
    }

    private class PinReadStatusMapper(
        private val respMap: (GetPinReadStatusResponse) -> Boolean
    ) :
        Function1<GetPinReadStatusResponse, Boolean> {
        override fun invoke(response: GetPinReadStatusResponse): Boolean {
            return respMap(response)
        }
    }
}
