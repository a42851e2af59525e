/*
 * Three tab operations share one shape: a request builder the caller has filled, a mapper from the
 * protocol response to a model result, and a callback that may be null.
 * ChatTabServiceFactory.ChatTabs supplies all three and creates SdkChatTabService as the
 * implementation.
 */
package com.ss.android.lark.tab.service

import com.bytedance.lark.pb.im.v1.AddChatTabRequest
import com.bytedance.lark.pb.im.v1.AddChatTabResponse
import com.bytedance.lark.pb.im.v1.GetChatTabsRequest
import com.bytedance.lark.pb.im.v1.GetChatTabsResponse
import com.bytedance.lark.pb.im.v1.UpdateChatTabRequest
import com.bytedance.lark.pb.im.v1.UpdateChatTabResponse
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.tab.service.model.AddChatTabResult
import com.ss.android.lark.tab.service.model.ChatTabResult

/** Sends a chat's tab requests to the server; each response is mapped by the caller's mapper. */
interface ChatTabService {
    /**
     * Adding answers with AddChatTabResult so that it can also carry the new tab's id; the other
     * two answer with ChatTabResult.
     */
    fun addChatTab(builder: AddChatTabRequest.Builder, respMapper: (AddChatTabResponse) -> AddChatTabResult, callback: IGetDataCallback<AddChatTabResult>?)

    fun getChatTabs(builder: GetChatTabsRequest.Builder, respMapper: (GetChatTabsResponse) -> ChatTabResult, callback: IGetDataCallback<ChatTabResult>?)

    fun updateChatTab(builder: UpdateChatTabRequest.Builder, respMapper: (UpdateChatTabResponse) -> ChatTabResult, callback: IGetDataCallback<ChatTabResult>?)
}
