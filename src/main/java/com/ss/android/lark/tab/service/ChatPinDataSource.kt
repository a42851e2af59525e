package com.ss.android.lark.tab.service

import com.bytedance.lark.pb.im.v1.GetChatPinCountRequest
import com.bytedance.lark.pb.im.v1.GetChatPinCountResponse
import com.bytedance.lark.pb.im.v1.GetPinReadStatusRequest
import com.bytedance.lark.pb.im.v1.GetPinReadStatusResponse

/** Asks the server about a chat's pins, waiting for the answer; a failure gives 0 or false. */
interface ChatPinDataSource {
    fun getChatPinCount(builder: GetChatPinCountRequest.Builder, respMap: (GetChatPinCountResponse) -> Int): Int

    fun getPinReadStatus(builder: GetPinReadStatusRequest.Builder, respMap: (GetPinReadStatusResponse) -> Boolean): Boolean
}
