/*
 * Answers the same pin count and pin read status queries through SdkSender's synchronous send,
 * which decodes the raw response bytes with a parser chosen for each command. Failures become
 * defaults, so any reported error gives 0 or false instead of a result.
 */
package com.ss.android.lark.tab.service

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.GetChatPinCountRequest
import com.bytedance.lark.pb.im.v1.GetChatPinCountResponse
import com.bytedance.lark.pb.im.v1.GetPinReadStatusRequest
import com.bytedance.lark.pb.im.v1.GetPinReadStatusResponse
import com.ss.android.lark.sdk.SdkSender

class SdkChatPinDataSource : ChatPinDataSource {

    override fun getChatPinCount(
        builder: GetChatPinCountRequest.Builder,
        respMap: (GetChatPinCountResponse) -> Int
    ): Int {
        return SdkSender.syncSendMayError(
            Command.GET_CHAT_PIN_COUNT,
            builder,
            ChatPinCountParser(respMap)
        ).let {
            // The error is checked first, so a set error returns 0 even when a result is present.
            if (it.error != null) 0 else it.result
        }
    }

    override fun getPinReadStatus(
        builder: GetPinReadStatusRequest.Builder,
        respMap: (GetPinReadStatusResponse) -> Boolean
    ): Boolean {
        return SdkSender.syncSendMayError(
            Command.GET_PIN_READ_STATUS,
            builder,
            PinReadStatusParser
        ).let {
            // The read status comes from the response's has_unread_pin field, which may be null;
            // both an error and a null field give false.
            if (it.error != null) false else it.result ?: false
        }
    }

    private class ChatPinCountParser(private val respMap: (GetChatPinCountResponse) -> Int) :
        SdkSender.IParser<Int> {
        override fun parse(byteArray: ByteArray): Int {
            return decodeChatPinCount(byteArray)
        }

        fun decodeChatPinCount(byteArray: ByteArray): Int {
            // Decodes the bytes with the response adapter and passes the message to respMap, so
            // the count depends on the caller's mapping.
            return GetChatPinCountResponse.ADAPTER.decode(byteArray).let { respMap(it) }
        }
    }

    private object PinReadStatusParser : SdkSender.IParser<Boolean?> {
        override fun parse(byteArray: ByteArray): Boolean? {
            return decodePinReadStatus(byteArray)
        }

        fun decodePinReadStatus(byteArray: ByteArray): Boolean? {
            return GetPinReadStatusResponse.ADAPTER.decode(byteArray).let {
                it.has_unread_pin
            }
        }
    }

}
